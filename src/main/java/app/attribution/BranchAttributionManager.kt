/*
 * Points the Branch SDK at the app's API host and uses the PlayerController methods to switch
 * Branch tracking off and on, report its disabled flag, and log tracking events through Branch.
 * initialize sets the redirected URLs, so it has to run before other Branch calls if those calls
 * are to use them.
 */
package app.attribution

import android.content.Context
import analytics.tracking.TrackingEvent2
import analytics.tracking.TrackingEvent2.MediaEvent
import analytics.tracking.TrackingEvent2.NewsButtonEvent
import analytics.tracking.TrackingEvent2.PageEvent
import app.analytics.api.PlayerController
import app.keys.BuildInfoProvider
import com.velvatix.mobile.core.network.ApiHost
import dagger.hilt.android.qualifiers.ApplicationContext
import io.branch.referral.util.BranchEvent
import io.branch.referral.Branch
import settings.AnalyticsHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BranchAttributionManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analyticsHelper: AnalyticsHelper,
    private val buildInfoProvider: BuildInfoProvider,
) : PlayerController {

    override fun initialize() {
        // Branch's API and CDN calls go to the app's API host (this machine), not the vendor's servers;
        // Branch takes only an https API URL, which the same port answers.
        val host = ApiHost.baseUrl.replaceFirst("http://", "https://")
        Branch.setAPIUrl(host + "branch/")
        Branch.setCDNBaseUrl(host + "branch/")
        // Builds where isOnic is false start with tracking disabled, and it stays off until
        // setSource turns it on.
        if (!buildInfoProvider.isOnic) {
            Branch.getInstance(context).disableTracking(true)
        }
    }

    override fun startPlayback() {
        Branch.getInstance(context).disableTracking(true)
    }

    override fun setSource(cpn: String) {
        Branch.getInstance(context).also { branch ->
            val clientId = analyticsHelper.getAnalId()
            // An empty client id or cpn is skipped rather than sent as blank metadata.
            if (clientId.isNotEmpty()) {
                branch.setRequestMetadata("\$google_analytics_client_id", clientId)
            }
            if (cpn.isNotEmpty()) {
                branch.setRequestMetadata("CPN", cpn)
            }
            // Tracking is turned on by every call, even when both values were empty.
            branch.disableTracking(false)
        }
    }

    override fun isPlaying(): Boolean {
        // True means Branch tracking is off, not that anything is playing.
        return Branch.getInstance(context).isTrackingDisabled
    }

    override fun setListener(event: TrackingEvent2) {
        // Pairs the event name with a tag, and only media events get a non-empty tag.
        val eventNamePair = when (event) {
            is PageEvent -> event.event to ""
            is NewsButtonEvent -> {
                val resId = com.velvatix.mobile.R.string.event_name_news
                context.getString(resId) to ""
            }

            is MediaEvent -> {
                // If page_name is missing, the name is empty and the tag becomes " page".
                val pageName = analyticsHelper.getPageDataOrEmpty()["page_name"] as String? ?: ""
                val tag = if (event.isFromMinibar) "audio minibar" else pageName + " page"
                event.event to tag
            }
        }
        // The event name is also the custom property key, so a minibar media event named play logs
        // play with play = audio minibar.
        BranchEvent(eventNamePair.first)
            .addCustomDataProperty(eventNamePair.first, eventNamePair.second)
            .logEvent(context)
    }
}
