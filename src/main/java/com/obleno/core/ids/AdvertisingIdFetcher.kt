package com.obleno.core.ids

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdFetcher(private val context: Context) {

    // Blocking call; returns null when the advertising id can't be read.
    suspend fun fetch(): String? {
        // Any Exception from the lookup yields null, so a failure looks the same as an absent id.
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (ex: Exception) {
            null
        }
    }
}
