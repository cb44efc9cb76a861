package app.attribution

import android.content.Context
import analytics.tracking.TrackingEvent2
import analytics.tracking.TrackingEvent2.MediaEvent
import analytics.tracking.TrackingEvent2.NewsButtonEvent
import analytics.tracking.TrackingEvent2.PageEvent
import app.analytics.api.PlayerController
import app.keys.BuildInfoProvider
import app.marketing.config.MarketingResources
import dagger.hilt.android.qualifiers.ApplicationContext
import events.TrackedEvent
import io.branch.referral.Branch
import io.branch.referral.Defines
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
        // Only builds where isOnic is false get level NONE here; isOnic builds keep their current
        // level.
        if (!buildInfoProvider.isOnic) {
            Branch.c0(context).r1(Defines.BranchAttributionLevel.NONE)
        }
    }

    override fun startPlayback() {
        // Sets NONE on every call, whatever isOnic is.
        Branch.c0(context).r1(Defines.BranchAttributionLevel.NONE)
    }

    override fun setSource(cpn: String) {
        Branch.c0(context).also { branch ->
            val clientId = analyticsHelper.googleAnalyticsClientId
            // Empty values are skipped, not sent; the level still becomes FULL when both are
            // empty.
            if (clientId.isNotEmpty()) {
                // The backslash keeps the dollar literal, so the key is not a string template.
                branch.L1("\$google_analytics_client_id", clientId)
            }
            if (cpn.isNotEmpty()) {
                branch.L1("CPN", cpn)
            }
            branch.r1(Defines.BranchAttributionLevel.FULL)
        }
    }

    override fun isPlaying(): Boolean {
        return Branch.c0(context).Q0()
    }

    override fun setListener(event: TrackingEvent2) {
        val eventNamePair = when (event) {
            is PageEvent -> event.eventText to ""
            is NewsButtonEvent -> {
                val resId = MarketingResources.string.event_name_news
                context.getString(resId) to ""
            }

            is MediaEvent -> {
                // A missing or null page_name gives the tag " page"; a non-String value throws
                // ClassCastException.
                val pageName = analyticsHelper.params["page_name"] as String? ?: ""
                val tag = if (event.fromMinibar) "audio minibar" else pageName + " page"
                event.eventName to tag
            }
        }
        // The event name is both the tracked name and the property key; page and news events send
        // an empty value.
        TrackedEvent(eventNamePair.first)
            .addProperty(eventNamePair.first, eventNamePair.second)
            .track(context)
    }
}
