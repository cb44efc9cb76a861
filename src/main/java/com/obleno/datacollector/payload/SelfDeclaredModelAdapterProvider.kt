/*
 * Builds a Moshi JSON adapter for the self-declared model with Kotlin reflection support; a new
 * Moshi instance and adapter are created on every call.
 */
package com.obleno.datacollector.payload

import com.obleno.datacollector.internal.model.SelfDeclaredEndpointModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object SelfDeclaredModelAdapterProvider : (() -> JsonAdapter<SelfDeclaredEndpointModel>) {
    override fun invoke(): JsonAdapter<SelfDeclaredEndpointModel> =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SelfDeclaredEndpointModel::class.java)
}
