package analytics

import app.analytics2.AnalyticsSink
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.commoninternal.analytics.LogEventLambda
import com.obleno.commoninternal.analytics.SendEventsLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The ad SDK's analytics store: tracked events are queued (unless paused) and handed to every connector in order;
 * flush asks the connectors to send.
 */
class AnalyticsRegistry : AnalyticsSink {
    /**
     * Receives every tracked event and the flush requests.
     */
    interface Connector {
        fun onLog(event: AnalyticsEvent)
        fun onSend()
    }

    val paused = AtomicBoolean(false)
    val pendingEvents = ConcurrentLinkedQueue<AnalyticsEvent>()
    val connectors = CopyOnWriteArrayList<Connector>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val order = Mutex()

    override fun log(event: AnalyticsEvent) = track(event)

    override fun track(ev: AnalyticsEvent) {
        scope.launch { order.withLock { LogEventLambda(this@AnalyticsRegistry, ev)() } }
    }

    override fun flush() {
        scope.launch { order.withLock { SendEventsLambda(this@AnalyticsRegistry)() } }
    }
}
