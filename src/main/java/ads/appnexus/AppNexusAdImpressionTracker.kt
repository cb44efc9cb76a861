/*
 * Sends one server-side "AppNexusAdImpression" event per call. Ad fields and slot fields,
 * including the targeting pairs, are nested as event properties and sent with the provider's
 * client context and view ID. Creative and tag IDs arrive as strings and are converted to Int
 * first. A non-numeric ID is reported and sent as null, so the event is still tracked.
 */
package ads.appnexus

import clientcontext.ClientContextProvider
import com.welredor.android.EventProperties
import com.welredor.android.EventType
import com.welredor.android.c_2
import reporting.ErrorReporter

class AppNexusAdImpressionTracker(
    private val contextualEventTracker: c_2,
    private val clientContextProvider: ClientContextProvider,
    private val errorReporter: ErrorReporter,
) {
    fun trackAdImpression(
        auctionId: String?,
        adId: Int?,
        creativeId: String?,
        source: String?,
        type: String?,
        height: Int?,
        tagId: String?,
        targeting: List<Pair<String, String>>,
    ) {
        // A null creativeId stays null without any report. A value like "12a" throws, is reported,
        // and becomes null, and tagId below follows the same rule.
        val parsedCreativeId = try {
            creativeId?.toInt()
        } catch (e: NumberFormatException) {
            errorReporter.report("AppNexusAdImpression creative ID string to Int conversion failed", e)
            null
        }
        val parsedTagId = try {
            tagId?.toInt()
        } catch (e: NumberFormatException) {
            errorReporter.report("AppNexusAdImpression tag ID string to Int conversion failed", e)
            null
        }
        contextualEventTracker.track(
            "AppNexusAdImpression",
            EventProperties.from(
                "ad" to EventProperties.from(
                    "auction_id" to auctionId,
                    "buyer_member_id" to adId,
                    "creative_id" to parsedCreativeId,
                    "source" to source,
                    "type" to type,
                ),
                "slot" to EventProperties.from(
                    "height" to height,
                    "tag_id" to parsedTagId,
                    "targeting" to targeting.map {
                        // Each pair becomes its own {key, value} object, so two targeting pairs
                        // yield two objects in list order.
                        val (key, value) = it
                        EventProperties.from("key" to key, "value" to value)
                    },
                ),
            ),
            clientContextProvider.context(),
            clientContextProvider.viewId(),
            EventType.SERVER_SIDE,
        )
    }
}
