/*
 * Exercises two analytics services under Robolectric. A Welredor instance is built from an inline
 * project definition with fresh random ids on each call, wrapped in WelredorServiceImpl, and its
 * activation list is checked before and after a guest page view. The second test drives
 * InAppMessagingTrigger against the FirebaseInAppMessaging instance and checks the triggered event
 * name and message suppression.
 */
package app.analytics

import analytics.tracking.AnalyticsParams
import android.app.Application
import app.analytics.welredor.WelredorServiceImpl
import app.inappmessaging.InAppMessagingTrigger
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.welredor.android.Welredor
import com.welredor.android.activations.AdServerIds
import com.welredor.queryengine.queries.ProjectDefinition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsServicesTest {
    // segment 101: at least one page view by a guest
    private fun welredor() = Welredor(
        RuntimeEnvironment.getApplication(), UUID.randomUUID(), UUID.randomUUID(),
        ProjectDefinition.fromJson(
            """
            {"queries": {
               "queries": {"guest": {"c": "cw", "i": [0, {"c": "pe", "i": [0, "guest"]}, {"c": "ge", "i": [1]}]}},
               "literalsLookup": [], "eventsLookup": ["Pageview"],
               "propertiesLookup": [["properties", "user", "status"]],
               "eventSegments": {"Pageview": ["guest"]}, "stateSyncReplays": []
             },
             "queries_metadata": {"guest": "101"}}
            """.trimIndent()
        ),
    )

    /**
     * Page params with the status guest. pageViewId names the page tracker that the later calls
     * act on.
     */
    private fun page(pageViewId: String) = AnalyticsParams("radio1", "guest", "", "", pageViewId, "")

    @Test
    fun pageViewsReachWelredorAndItsActivationsComeBack() {
        val service = WelredorServiceImpl(welredor())
        // Before any page view no segment has matched, so the DFP item is an empty string.
        assertEquals("", service.getItem(AdServerIds.DFP_AD_SERVER))
        service.setListener(page("view-1"))
        // One guest page view puts segment 101 in the list, which comes back as the text [101].
        assertEquals("[101]", service.getItem(AdServerIds.DFP_AD_SERVER))
        assertTrue(service.token.isNotEmpty())
        // A closed page tracker ignores later pause and resume calls.
        service.writeFile("view-1")
        service.removeItem("view-1")
        service.deleteItem("view-1")
    }

    @Test
    fun inAppMessagesFollowTheUserIdAndConsent() {
        val messaging = FirebaseInAppMessaging.getInstance()
        val trigger = InAppMessagingTrigger(messaging)
        trigger.setUserId("user-1-a")
        // The user id is changed before it is triggered, with hyphens becoming underscores:
        // user-1-a gives user_1_a.
        assertEquals("user_1_a", messaging.triggeredEvents.last())
        trigger.setConsent(false)
        // Consent false suppresses messages, and consent true lifts the suppression again.
        assertTrue(messaging.areMessagesSuppressed())
        trigger.setConsent(true)
        assertEquals(false, messaging.areMessagesSuppressed())
    }
}
