/*
 * A main-thread Handler drives a Runnable that reposts itself; schedule sets the interval and
 * event limit and restarts that chain.
 */
package radevents

import android.os.Handler
import android.os.Looper
import app.rad2.RadEventStore
import app.rad2.RadUploader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends the stored RAD events every sync interval: each tracking URL's unsent events (at most the
 * event limit) become one bundle, and the queued bundles are uploaded.
 */
object RadScheduler {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    private var intervalMs = 3_600_000L
    private var eventLimit = 100

    @JvmField
    val scheduledTask: Runnable = object : Runnable {
        override fun run() {
            CoroutineScope(Dispatchers.IO).launch {
                val events = RadEventStore.loadEventsBySession(eventLimit)
                for ((trackingUrl, bundle) in events) {
                    if (bundle.isNotEmpty()) RadUploader.enqueueBundle(trackingUrl, bundle)
                }
                RadUploader.runRetryNow()
            }
            // Reposts right after launching the upload rather than when it ends, and reads
            // intervalMs at that moment.
            handler.postDelayed(this, intervalMs)
        }
    }

    fun schedule(syncIntervalSeconds: Long, eventLimit: Int) {
        // Converts seconds to milliseconds, so 900 gives 900,000 ms; the first run comes one
        // interval later.
        this.intervalMs = syncIntervalSeconds * 1000
        this.eventLimit = eventLimit
        // Removing first keeps one pending run, however often schedule is called.
        handler.removeCallbacks(scheduledTask)
        handler.postDelayed(scheduledTask, intervalMs)
    }
}
