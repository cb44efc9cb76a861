/*
 * Supplies a Moshi JSON adapter for PollingEndpointModel using Kotlin reflection; each invoke call
 * builds a fresh Moshi instance and adapter rather than caching one.
 */
package com.obleno.datacollector.payload

import com.obleno.datacollector.internal.model.PollingEndpointModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class PollingEndpointAdapterProvider : () -> JsonAdapter<PollingEndpointModel> {
    companion object {
        val instance = PollingEndpointAdapterProvider()
    }

    override fun invoke(): JsonAdapter<PollingEndpointModel> {
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PollingEndpointModel::class.java)
    }
}
