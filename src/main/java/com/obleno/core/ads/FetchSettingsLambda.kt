/*
 * Suspends until AdvertisementSettings supplies the advertising info and returns it unchanged.
 */
package com.obleno.core.ads

import com.ad.core.AdvertisementSettings

internal class FetchSettingsLambda {
    suspend operator fun invoke(): AdvertisementSettings.Advertising {

        return AdvertisementSettings.awaitAdvertisingInfo()

    }
}
