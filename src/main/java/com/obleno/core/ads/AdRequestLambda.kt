/*
 * Builds an ad request URL. The advertising settings and a device id pair are fetched concurrently
 * while the watch capability is resolved. The query is then assembled on the IO dispatcher and
 * passed to the callback.
 */
package com.obleno.core.ads

import android.net.Uri
import com.ad.core.AdvertisementSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import ad.request2.AdRequestBuilder

internal class AdRequestLambda(
    private val service: AdRequestBuilder,
    private val builder: Uri.Builder,
    private val callback: (String) -> Unit,
) {
    /**
     * coroutineScope ties both async children to this call, so a failure in either cancels the
     * other and is rethrown here.
     */
    suspend operator fun invoke() = coroutineScope {
        val deferredSettings = async { FetchSettingsLambda().invoke() }

        val deferredAppSetId = async { FetchDeviceIdPairLambda().invoke() }

        val (flags, optionalFlag) = service.resolveWatchCapability()

        val settings: AdvertisementSettings.Advertising
        settings = deferredSettings.await()

        withContext(Dispatchers.IO) {
            BuildQueryUrlLambda(
                service,
                builder, settings.id, settings.isLimitedAdTracking,
                settings.ifaType, deferredAppSetId, flags, optionalFlag, callback,
            ).invoke()
        }
    }
}
