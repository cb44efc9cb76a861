/*
 * Observes ad playback events and acts only on extension-format ads added to the manager's own
 * playback; attachment callbacks are ignored.
 */
package podcast

import ad.module.AdObserver
import ad.module.AdPlayback
import ad.module.AdPlaybackEvent
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.AdFormat
import com.obleno.core.podcast.OblenoAdPodcastManager

class PodcastAdListener(private val manager: OblenoAdPodcastManager): AdObserver {
    override fun onAdAttached(adBaseManagerForModules: AdPlayback) {}

    override fun onAdEvent(event: AdPlaybackEvent) {
        // Stops unless the event comes from the playback returned by manager.h() and its type
        // matches AdAdded.
        if (event.playback != manager.h() || event.type != AdEvent.AdEventKind.ManagerEvent.AdAdded.b) { return }

        event.ad?.let {
            if (it.n() != AdFormat.EXTENSION) return

            manager.run {

                // G(false) and D() run only when y returns false for this ad.
                if (!y(it)) {

                    G( false)
                    OblenoAdPodcastManager.Y(manager).D()
                }
            }
        }
    }
}
