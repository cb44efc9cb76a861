package com.obleno.sdk.init

import com.ad.core.AdvertisementSettings
import com.obleno.common.log.LogType
import app.logging.Logger2

/**
 * Loads the advertising info via [AdvertisementSettings.awaitAdvertisingInfo]
 * and logs its id.
 */
internal class CachedAdIdLoader {
    suspend fun load() {
        // Suspends until the advertising info is available. The id is only logged and is not kept
        // here.
        val id = AdvertisementSettings.awaitAdvertisingInfo()
        Logger2.log(LogType.i, "OblenoSDK", "cached advertising id: ${id.id}")
    }
}
