/*
 * Checks AnalyticsRegistry with one recording connector. Events reach the connector in log order,
 * and pausing keeps an event out of the pending queue without keeping it from the connectors.
 * Latches with five-second waits let the test wait for the registry's delivery instead of assuming
 * it is synchronous.
 */
package analytics

import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class AnalyticsRegistryTest {

    private fun event(name: String) = AnalyticsEvent(name, "ADREN", AnalyticsCollector.Level.INFO, mapOf("adId" to "a1"))

    @Test
    fun eventsReachConnectorsInOrderAndPauseOnlyStopsQueueing() {
        val registry = AnalyticsRegistry()
        val seen = mutableListOf<String>()
        val pausedOneSeen = CountDownLatch(1)
        val flushed = CountDownLatch(1)
        registry.connectors += object : AnalyticsRegistry.Connector {
            override fun onLog(event: AnalyticsEvent) {
                // Synchronized because delivery may run on a thread other than the test's.
                synchronized(seen) { seen += event.type }
                if (event.type == "while-paused") pausedOneSeen.countDown()
            }
            override fun onSend() = flushed.countDown()
        }
        // Paused before the first log, so while-paused never enters the queue.
        registry.paused.set(true)
        registry.log(event("while-paused"))
        assertTrue(pausedOneSeen.await(5, TimeUnit.SECONDS))
        registry.paused.set(false)
        (1..20).forEach { registry.track(event("e$it")) }
        registry.flush()
        assertTrue(flushed.await(5, TimeUnit.SECONDS))
        // Every event reaches the connectors, in the order logged; the one logged while paused is not queued.
        assertEquals(listOf("while-paused") + (1..20).map { "e$it" }, seen)
        // After flush, pendingEvents still holds exactly the 20 tracked events, in order.
        assertEquals((1..20).map { "e$it" }, registry.pendingEvents.map { it.type })
    }
}
