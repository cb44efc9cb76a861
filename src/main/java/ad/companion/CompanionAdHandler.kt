/*
 * Routes ad playback events to one shared CompanionController and keeps a lock-guarded map of
 * pending Deferred string jobs. Start and update events bind the ad. A muted ad also cancels any
 * scheduled reset. Completion schedules the next reset, then removes and cancels the job stored
 * under the ad's title2. All-ads completion only schedules. clearAll stops the controller, swaps
 * in a fresh instance and cancels every pending job, so it is the one call that tears everything
 * down.
 */
package ad.companion

import com.ad.core.adBaseManager.AdEvent
import ad.data.AdDataImpl
import ad.module.AdObserver
import ad.module.AdPlayback
import ad.module.AdPlaybackEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.cancel

object CompanionAdHandler : AdObserver {

    /**
     * Replaced wholesale by clearAll, so any reference taken earlier still points at the stopped
     * instance.
     */
    internal var controller = CompanionController()

    internal val lock = Any()
    /**
     * Every read and write goes through lock. putJob overwrites a job stored under the same key
     * without cancelling it.
     */
    private val pendingJobs = mutableMapOf<String, Deferred<String>>()

    override fun onAdAttached(adBaseManagerForModules: AdPlayback) {
        // NOOP
    }

    internal fun clearAll() {
        controller.stop()
        controller = CompanionController()

        synchronized(lock) {
            pendingJobs.forEach { (_, job) ->
                job.cancel("end of all ads")
            }

            pendingJobs.clear()
        }
    }

    internal fun getPendingJob(url: String): Deferred<String>? {
        synchronized(lock) {
            return pendingJobs[url]
        }
    }

    internal fun putJob(url: String, content: Deferred<String>) {
        synchronized(lock) {
            pendingJobs[url] = content
        }
    }

    override fun onAdEvent(event: AdPlaybackEvent) {
        when (event.type) {
            AdEvent.AdEventKind.PlaybackEvent.AdUpdated,
            AdEvent.AdEventKind.PlaybackEvent.DidStartPlaying,
                -> {
                controller.startAd(
                    event.playback,
                    event.ad as? AdDataImpl,
                )

                // This matters when startAd returned early because a reset was already scheduled
                // and this ad lacks companion data; a muted ad still removes that pending reset.
                if (event?.ad?.isMuted == true) {
                    controller.cancelScheduled()
                }
            }
            AdEvent.AdEventKind.PlaybackEvent.Completed -> {
                controller.scheduleNext()
                // Only an AdDataImpl with a non-null title2 has a job removed and cancelled.
                val id = (event.ad as? AdDataImpl)?.title2
                if(id != null) {
                    synchronized(lock) {
                        pendingJobs.remove(id)
                            ?.cancel("ended ad")
                    }
                }

            }
            AdEvent.AdEventKind.PlaybackEvent.AllAdsCompleted -> {
                controller.scheduleNext()
            }
            else -> {
            }
        }
    }


}
