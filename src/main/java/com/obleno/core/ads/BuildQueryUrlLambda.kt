/*
 * Appends advertising parameters to a shared Uri.Builder in a fixed order, then hands topics, the
 * watch opportunity and the final decoration to AdRequestBuilder, which receives the callback.
 */
package com.obleno.core.ads

import android.net.Uri
import com.ad.core.AdvertisementSettings
import kotlinx.coroutines.Deferred
import ad.request2.AdRequestBuilder

internal class BuildQueryUrlLambda(
    private val service: AdRequestBuilder,
    private val builder: Uri.Builder,
    private val advertisingId: String,
    private val limitAdTracking: Boolean,
    private val ifaType: AdvertisementSettings.IfaType,
    private val settingsSource: Deferred<Pair<Any?, Any?>>,
    private val flags: Int,
    private val optionalFlag: Boolean?,
    private val callback: (String) -> Unit,
) {
    suspend operator fun invoke() {
        builder.appendQueryParameter(
            RequestParameter.LISTENER_ID.rawValue, advertisingId
        )

        builder.appendQueryParameter(
            RequestParameter.LIMIT_AD_TRACKING.rawValue, if (limitAdTracking) "1" else "0"
        )

        builder.appendQueryParameter(
            RequestParameter.IFA_TYPE.rawValue, ifaType.rawValue
        )

        // The pair is awaited only after the three synchronous appends, so its fetch overlaps
        // them; any failure in that fetch is rethrown here.
        val settings = settingsSource.await()

        AdRequestBuilder.appendTopics(builder, settings)

        AdRequestBuilder.appendWatchOpportunity(service, builder, flags, optionalFlag)

        // The advertising id is sent a second time, under the IFA key, only when the type is
        // AMAZON_DEVICE.
        if (ifaType == AdvertisementSettings.IfaType.AMAZON_DEVICE) {
            builder.appendQueryParameter(
                RequestParameter.IFA.rawValue, advertisingId
            )
        }

        AdRequestBuilder.decorateUrlAndNotify(
            service, builder, limitAdTracking, advertisingId, callback
        )
    }
}
