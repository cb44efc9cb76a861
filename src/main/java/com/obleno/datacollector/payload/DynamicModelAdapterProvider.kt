/*
 * Supplies the JSON adapter for motion-sensor uploads as a plain function value.
 */
package com.obleno.datacollector.payload

import com.obleno.datacollector.internal.model.DynamicEndpointModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class DynamicModelAdapterProvider : () -> JsonAdapter<DynamicEndpointModel> {
    companion object {
        /**
         * Callers can pass this one instance wherever a function returning the adapter is wanted.
         */
        val instance = DynamicModelAdapterProvider()
    }

    /**
     * A new Moshi instance and adapter are built on every call; the models are read through Kotlin reflection.
     */
    override fun invoke(): JsonAdapter<DynamicEndpointModel> =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(DynamicEndpointModel::class.java)
}
