/*
 * Reports player start and stop events to two analytics SDKs, and each SDK has its own feature
 * flag and its own vendor consent. On play or stop, a non-null media item becomes a streamed
 * consumption record. The record holds the item's id, the current time and a small JSON metadata
 * block, and it is handed to the Serendipity instance. Separately, Comscore is told that the UX
 * became active or inactive. The flags and consents are read again on every call, so a change
 * takes effect on the next event.
 */
package com.zensario.tsliveen.ui.player

import androidx.media3.common.MediaItem
import com.comscore.Analytics
import com.norrilor.serendipity.api.Serendipity
import com.norrilor.serendipity.api.SerendipityError
import com.norrilor.serendipity.api.SerendipityListener
import com.norrilor.serendipity.api.consumption.Consumption
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.appmetadata.entity.FeatureFlag
import com.wd.mobile.core.domain.norrilor.model.NorrilorParams
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.player.media.MediaServiceRepository
import java.time.ZonedDateTime
import java.util.Date
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class MediaServiceRepositoryImpl @Inject constructor(
    private val serendipity: dagger.Lazy<Serendipity>, // Injected Norrilor Serendipity
    private val consentInfoProvider: ConsentInfoProvider,
    private val featureConfig: FeatureConfig
) : MediaServiceRepository {

    // Norrilor is used only when the feature flag is on and the vendor consent was given
    private fun isNorrilorEnabled(): Boolean {
        // Both checks run on every call, even when the flag is off, because the params object is
        // built before the && below reads it.
        val norrilorParams = NorrilorParams(
            isConsentAccepted = consentInfoProvider.checkVendorId("622b1a2a293cdf2be28075f2"),
            isNorrilorEnabled = featureConfig.getFlag(FeatureFlag.NORRILOR_ENABLED),
        )
        return norrilorParams.isNorrilorEnabled && norrilorParams.isConsentAccepted
    }

    /**
     * Called only after isNorrilorEnabled() passed and media is non-null.
     */
    private fun mediaConsumption(media: MediaItem, consumptionAction: Consumption.Action) {
        val deliveryMode: Consumption.Delivery = Consumption.Delivery.STREAMED
        val placementId = media.mediaId
        val timestamp = Date.from(ZonedDateTime.now().toInstant())

        val assetMetaData = JSONObject()

        // A JSONException from one put skips the puts after it, but the event is still sent with
        // whatever keys were already added.
        try {
            assetMetaData.put("media_description", media.mediaMetadata.artist)
            assetMetaData.put("media_title", media.mediaMetadata.title)
            // When the item has no local configuration, the safe call gives null and toString()
            // stores the text "null".
            assetMetaData.put("media_content_url", media.localConfiguration?.uri.toString())

        } catch (e: JSONException) {
            e.printStackTrace()
        }


        // Start and end are 0L for both play and stop, so the action is the only field that
        // differs between the two public methods.
        val consumption = Consumption(
            /* placementId = */ placementId,
            /* action = */ consumptionAction,
            /* delivery = */ deliveryMode,
            /* timestamp = */ timestamp,
            /* start = */ 0L,
            /* end = */ 0L,
            /* metadata = */ assetMetaData
        )
        // dagger.Lazy creates the Serendipity instance on the first get(). The outcome arrives
        // through the listener, where it is only logged; it is not returned or retried.
        serendipity.get()
            .notifyConsumption(consumption, object : SerendipityListener {
                override fun onSuccess() {
                    logDebug("NORRILOR_CONSUMPTION", "onSuccess")
                }

                override fun onError(serendipityError: SerendipityError, errorString: String) {
                    logDebug("NORRILOR_CONSUMPTION", "onError: ${serendipityError.name} ~ $errorString")
                }
            })
    }

    /**
     * The Norrilor and Comscore checks are independent, so one call may fire either event, both,
     * or neither.
     */
    override fun playMediaConsumption(media: MediaItem?) {
        // A null media item skips only the Norrilor event; the Comscore notification below still
        // runs.
        if (isNorrilorEnabled() && media != null) {
            mediaConsumption(media, Consumption.Action.PLAY)
        }
        // A different vendor id from the Norrilor one, so each SDK follows its own consent.
        if (featureConfig.getFlag(FeatureFlag.IS_COMSCORE_ENABLED) && consentInfoProvider.checkVendorId(
                "5efefe25b8e05c06542b2a77"
            )
        ) {
            Analytics.notifyUxActive()
        }
    }

    /**
     * This mirrors playMediaConsumption with STOP and notifyUxInactive behind the same gates. A
     * play/stop pair is therefore reported to the same SDKs only if the flags and consents do not
     * change in between.
     */
    override fun stopMediaConsumption(media: MediaItem?) {
        if (isNorrilorEnabled() && media != null) {
            mediaConsumption(media, Consumption.Action.STOP)
        }
        if (featureConfig.getFlag(FeatureFlag.IS_COMSCORE_ENABLED) && consentInfoProvider.checkVendorId(
                "5efefe25b8e05c06542b2a77"
            )
        ) {
            Analytics.notifyUxInactive()
        }
    }
}
