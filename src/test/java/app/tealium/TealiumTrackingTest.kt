/*
 * Checks the Tealium instance built by TealiumModule and a few event classes in this package. The
 * first test captures queued dispatches and expects trackView and trackEvent to be tagged view and
 * link. It also expects the configured profile name and a non-empty stored uuid. The second test
 * checks three things: DispatchQueuedEvent passes its dispatch to a listener, two event
 * constructors reject their input with IllegalArgumentException, and an empty trace id reads back
 * as null.
 */
package app.tealium

import android.app.Application
import app.di.TealiumModule
import com.tealium.internal.data.Dispatch
import com.tealium.internal.listeners.DispatchQueuedListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TealiumTrackingTest {
    @Test
    fun pageAndActionEventsReachTheConfiguredTealiumInstance() {
        val tealium = TealiumModule.provideTealium(RuntimeEnvironment.getApplication())
        val queued = mutableListOf<Dispatch>()
        // The listener is added before any tracking call so both dispatches are captured, in the
        // order they were queued.
        tealium.addEventListener(DispatchQueuedListener { queued += it })

        tealium.trackView(null, mapOf("page_name" to "home"))
        tealium.trackEvent(null, mapOf("event_navigation_action" to "click"))

        assertEquals(listOf("view", "link"), queued.map { it.get("tealium_event_type") })
        assertEquals("home", queued[0].get("page_name"))
        assertEquals("TEALIUM_PROFILE", tealium.profileName)
        assertTrue(tealium.dataSources.persistentDataSources.getString("uuid", "")!!.isNotEmpty())
    }

    @Test
    fun eventsRejectMissingPayloadsAndHandTheirPayloadToTheListener() {
        val dispatch = Dispatch(mapOf("page_name" to "home"))
        var received: Dispatch? = null
        DispatchQueuedEvent(dispatch).notifyListener(DispatchQueuedListener { received = it })
        assertEquals(dispatch, received)

        assertThrows { DispatchReadyEvent(null) }
        assertThrows { CollectHttpResponseEvent("u", "m", 0, emptyMap(), ByteArray(0)) }
        assertEquals(null, TraceUpdateEvent("", true).traceId)
    }

    /**
     * Passes only on IllegalArgumentException. Any other exception propagates and fails the test,
     * and no exception at all raises AssertionError.
     */
    private fun assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (expected: IllegalArgumentException) {
            return
        }
        throw AssertionError("expected IllegalArgumentException")
    }
}
