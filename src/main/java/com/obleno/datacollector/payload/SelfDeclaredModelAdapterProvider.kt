package com.obleno.datacollector.payload

import com.obleno.datacollector.internal.model.SelfDeclaredEndpointModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object SelfDeclaredModelAdapterProvider : (() -> JsonAdapter<SelfDeclaredEndpointModel>) {
    /**
     * Each call builds a new Moshi and adapter, so reuse needs the caller to cache it.
     */
    override fun invoke(): JsonAdapter<SelfDeclaredEndpointModel> =
        Moshi.Builder().build().adapter(SelfDeclaredEndpointModel::class.java)
}
