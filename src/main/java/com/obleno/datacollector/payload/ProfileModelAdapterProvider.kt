package com.obleno.datacollector.payload

import com.obleno.datacollector.internal.model.ProfileEndpointModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object ProfileModelAdapterProvider : (() -> JsonAdapter<ProfileEndpointModel>) {
    /**
     * Builds a fresh Moshi instance and adapter on every call, with no custom adapters.
     */
    override fun invoke(): JsonAdapter<ProfileEndpointModel> =
        Moshi.Builder().build().adapter(ProfileEndpointModel::class.java)
}
