package analytics

import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class AnalyticsRegistryTest {

    private fun event(name: String) = AnalyticsEvent(name, "ADREN", AnalyticsCollector.Level.INFO, mapOf("adId" to "a1"))

    @Test
    fun eventsReachConnectorsInOrderAndPauseOnlyStopsQueueing() {
        val registry = AnalyticsRegistry()
        val seen = mutableListOf<String>()
        val done = CountDownLatch(1)
        registry.connectors += object : AnalyticsRegistry.Connector {
            override fun onLog(event: AnalyticsEvent) { synchronized(seen) { seen += event.type } }
            override fun onSend() = done.countDown()
        }
        (1..20).forEach { registry.track(event("e$it")) }
        registry.paused.set(true)
        registry.log(event("while-paused"))
        registry.flush()
        assertEquals(true, done.await(5, TimeUnit.SECONDS))
        assertEquals((1..20).map { "e$it" } + "while-paused", seen)
        assertEquals((1..20).map { "e$it" }, registry.pendingEvents.map { it.type })
    }
}
