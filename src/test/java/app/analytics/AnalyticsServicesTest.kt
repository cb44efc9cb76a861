package app.analytics

import analytics.tracking.AnalyticsParams
import android.app.Application
import app.analytics.welredor.WelredorServiceImpl
import app.inappmessaging.InAppMessagingTrigger
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.welredor.android.Welredor
import com.welredor.android.activations.AdServerIds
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
    private fun welredor() = Welredor(
        RuntimeEnvironment.getApplication(), UUID.randomUUID(), UUID.randomUUID(),
        listOf(Welredor.Cohort("101", listOf(Welredor.PAGEVIEW), { q ->
            q.countQuery(Welredor.PAGEVIEW, { it[listOf("properties", "user", "status")] == "guest" }, { it >= 1L })
        })),
    )

    private fun page(pageViewId: String) = AnalyticsParams("radio1", "guest", "", "", pageViewId, "")

    @Test
    fun pageViewsReachWelredorAndItsActivationsComeBack() {
        val service = WelredorServiceImpl(welredor())
        assertEquals("", service.getItem(AdServerIds.DFP_AD_SERVER))
        service.setListener(page("view-1"))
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
        assertEquals("user_1_a", messaging.triggeredEvents.last())
        trigger.setConsent(false)
        assertTrue(messaging.areMessagesSuppressed())
        trigger.setConsent(true)
        assertEquals(false, messaging.areMessagesSuppressed())
    }
}
