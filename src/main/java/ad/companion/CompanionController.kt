/*
 * Tracks which companion ad is shown and drives weakly held CompanionAdController listeners
 * through a main-looper Handler. startAd binds an ad that has companion data and starts a 500 ms
 * polling loop that calls onCompanionUpdated. scheduleNext posts resetRunnable after the
 * configured extra exposure time; the reset unbinds the ad, resets listeners and stops polling.
 * cancelScheduled and stop remove a pending reset, and stop also drops every listener and restores
 * default options. isPosted marks a live polling chain, so startPolling starts at most one.
 */
package ad.companion

import androidx.annotation.VisibleForTesting
import app.ad.companion.AdCompanionOptions
import ad.module.AdDataForModules
import ad.module.AdPlayback
import companion.view.CompanionAdController
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration

internal class CompanionController(
    @get:VisibleForTesting
    val mainHandler: android.os.Handler = android.os.Handler(android.os.Looper.getMainLooper()),
) {
    /**
     * Runs on the main looper after the delay chosen by scheduleNext. Clearing isScheduled lets a
     * later scheduleNext post again.
     */
    private val resetRunnable = Runnable {
        isIdle = true
        currentAd = null
        updateListeners(null)
        isScheduled = false
        stopPolling()
    }

    /**
     * Its extraExposureTime sets the reset delay in scheduleNext; stop puts back a default
     * instance.
     */
    var duration = AdCompanionOptions()
    @VisibleForTesting
    val isPosted = AtomicBoolean(false)
    @VisibleForTesting
    val isBlocked = AtomicBoolean(false)
    @VisibleForTesting
    val listeners: MutableList<WeakReference<CompanionAdController>> = ArrayList()
    var isIdle: Boolean = true
        private set

    fun startAd(
        ad: AdPlayback?,
        currentAd: AdDataForModules?,
    ) {

        hasNextAd = false

        // Finds the current ad by id and checks the one after it. With ads [A, B] and current A at
        // index 0, hasNextAd becomes B.isSkippable. An id not found gives -1, so the first ad is
        // checked.
        ad?.ads?.let { adses ->
            val position = adses.indexOfFirst { it.id == currentAd?.id }
            if (position + 1 < adses.size) {
                hasNextAd = adses[position + 1].isSkippable
            }
        }

        val isAdOk = !(currentAd?.title2 == null || currentAd.companionResourceType == null)
        // An ad without companion data doesn't interrupt a reset already scheduled, so the
        // previous companion stays until the reset fires.
        if (isScheduled && !isAdOk) {
            return
        }

        cancelScheduled()

        if (isAdOk) {
            isIdle = false
            // Here the playback is stored, while the ad data parameter becomes currentCompanion
            // through updateListeners.
            this.currentAd = ad

            updateListeners(currentAd)
            startPolling()
        }
    }

    @VisibleForTesting
    internal fun hasListeners(): Boolean {
        if (listeners.isNotEmpty()) {
            for (listener in listeners) {
                val controller = listener.get()
                if (controller != null) {
                    return true
                }
            }
        }

        return false
    }

    private fun updateListeners(currentAd: AdDataForModules?) {
        this.currentCompanion = currentAd

        if (currentAd != null) {
            for (listener in listeners) {
                listener.get()?.bindAd(currentAd, this.currentAd)
            }
        } else {
            for (listener in listeners) {
                listener.get()?.reset()
            }
        }
    }

    fun stop() {
        mainHandler.removeCallbacks(resetRunnable)

        isIdle = true
        currentAd = null

        updateListeners(null)
        listeners.clear()

        duration = AdCompanionOptions()
        stopPolling()
    }

    fun markIdle() {
        isIdle = true
    }

    fun addListener(companionModel: CompanionAdController) {
        // Prunes collected references first, then ignores a listener that is already registered,
        // so each controller appears once.
        val iter = listeners.iterator()

        while (iter.hasNext()) {
            val model = iter.next().get()
            if (model == null) {
                iter.remove()
            }
        }

        for (listener in listeners) {
            if (listener.get() == companionModel) {
                return
            }
        }

        listeners.add(WeakReference(companionModel))

        // While polling is active, an extra notifyRunnable run is posted so the new listener is
        // updated without waiting for the next 500 ms tick.
        if (isPosted.get() && !isBlocked.get()) {
            mainHandler.post(notifyRunnable)
        }
    }

    fun notifyError(error: Error) {
        for (companionModel in listeners) {
            companionModel.get()?.notifyError(error)
        }
    }

    fun scheduleNext() {
        if (isScheduled) {
            return
        }

        // A negative or infinite exposure time maps to Long.MAX_VALUE, which means no reset is
        // posted. For example, 3 s gives 3000.
        val extraExposureTimeMillis =
            if (duration.extraExposureTime.inWholeMilliseconds >= 0 && duration.extraExposureTime != Duration.INFINITE) {
                duration.extraExposureTime.inWholeMilliseconds
            } else {
                Long.MAX_VALUE
            }

        // With no companion bound, polling stops and isScheduled stays false.
        val notifyAfterTime: Long = if (currentCompanion?.title2 == null
            || currentCompanion?.companionResourceType == null
        ) {
            stopPolling()
            return
        } else if (hasNextAd) {
            // another ad follows: wait at least 2 seconds before resetting
            extraExposureTimeMillis.coerceAtLeast(2000L)
        } else extraExposureTimeMillis

        // With Long.MAX_VALUE the companion stays bound but polling stops. isScheduled is still
        // set, so further scheduleNext calls do nothing until cancelScheduled runs.
        if (notifyAfterTime != Long.MAX_VALUE) {
            mainHandler.postDelayed(resetRunnable, notifyAfterTime)
        } else {
            stopPolling()
        }

        isScheduled = true
    }

    fun cancelScheduled() {
        mainHandler.removeCallbacks(resetRunnable)

        isScheduled = false
    }

    @VisibleForTesting
    @Suppress("MemberVisibilityCanBePrivate")
    fun startPolling() {
        // The first tick comes 500 ms after the call.
        if (!isPosted.get()) {
            mainHandler.postDelayed(notifyRunnable, 500)
            isPosted.set(true)
        }
    }

    @VisibleForTesting
    @Suppress("MemberVisibilityCanBePrivate")
    fun stopPolling() {
        mainHandler.removeCallbacks(notifyRunnable)

        isPosted.set(false)
        // Also clears isBlocked, so a new polling chain starts unblocked.
        isBlocked.set(false)
    }

    fun removeListener(companionModel: CompanionAdController) {
        val iter = listeners.iterator()

        while (iter.hasNext()) {
            val model = iter.next().get()
            if (model == null) {
                iter.remove()
            }
        }

        // Removes only the first entry matching this listener, then posts a notify while polling
        // is active so the remaining listeners refresh.
        val iterator = listeners.iterator()

        while (iterator.hasNext()) {
            if (iterator.next().get() == companionModel) {
                iterator.remove()
                if (isPosted.get() && !isBlocked.get()) {
                    mainHandler.post(notifyRunnable)
                }
                break
            }
        }
    }

    /**
     * Holds the controller strongly. Each run calls onCompanionUpdated on live listeners and
     * reposts itself every 500 ms until isIdle is seen.
     */
    private class NotifyRunnable(private val controller: CompanionController) : Runnable {
        override fun run() {
            // Returning here ends the chain and clears isPosted, so startPolling can
            // restart it.
            if (controller.isIdle) {
                controller.isPosted.set(false)
                return
            }

            for (ref in controller.listeners) {
                ref.get()?.onCompanionUpdated()
            }

            controller.mainHandler.postDelayed(this, 500)
        }

    }


    @VisibleForTesting
    val notifyRunnable: Runnable = NotifyRunnable(this)

    /**
     * Set by scheduleNext and cleared by cancelScheduled or resetRunnable. While true, startAd
     * ignores ads that lack companion data.
     */
    private var isScheduled: Boolean = false
    var currentAd: AdPlayback? = null
        private set
    private var hasNextAd: Boolean = false
    var currentCompanion: AdDataForModules? = null
        private set
}
