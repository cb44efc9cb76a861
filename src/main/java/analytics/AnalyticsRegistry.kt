/*
 * Queues analytics work on one single-lane coroutine scope. Each log call and each flush becomes a
 * task run by its lambda against this registry's shared paused flag, pending events and
 * connectors. Because the scope runs one task at a time, a flush runs after every log issued
 * before it.
 */
package analytics

import app.analytics2.AnalyticsSink
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.commoninternal.analytics.LogEventLambda
import com.obleno.commoninternal.analytics.SendEventsLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The SDK's analytics store: events are queued while not [paused] and handed to every connected
 * analytics plugin, one after another in the order they were logged.
 */
class AnalyticsRegistry : AnalyticsSink {

    /** An analytics plugin: gets each event, and a flush request. */
    interface Connector {
        fun onLog(event: AnalyticsEvent)
        fun onSend()
    }

    /**
     * Shared state for the lambdas; the copy-on-write lists can be read while other code adds to
     * them.
     */
    val paused = AtomicBoolean(false)
    val pendingEvents: MutableList<AnalyticsEvent> = CopyOnWriteArrayList()
    val connectors: MutableList<Connector> = CopyOnWriteArrayList()

    /** One event at a time, in the order they were logged. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))

    override fun log(event: AnalyticsEvent) {
        scope.launch { LogEventLambda(this@AnalyticsRegistry, event).invoke() }
    }

    /**
     * Just another name for log, with the same queueing.
     */
    override fun track(ev: AnalyticsEvent) = log(ev)

    override fun flush() {
        scope.launch { SendEventsLambda(this@AnalyticsRegistry).invoke() }
    }
}
