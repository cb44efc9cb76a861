package com.obleno.datacollector.payload

import com.obleno.datacollector.internal.model.ProfileEndpointModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object ProfileModelAdapterProvider : (() -> JsonAdapter<ProfileEndpointModel>) {
    /**
     * Builds a fresh Moshi instance and adapter on every call; the models are read through Kotlin reflection.
     */
    override fun invoke(): JsonAdapter<ProfileEndpointModel> =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ProfileEndpointModel::class.java)
}
