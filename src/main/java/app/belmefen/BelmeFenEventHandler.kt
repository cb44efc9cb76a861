package app.belmefen

import android.net.Uri
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.utils.common.extension.addUriParameter
import com.obleno.core.ads.RequestParameter
import com.obleno.core.streaming.OblenoBelmeFenManager
import ad.module.AdObserver
import ad.module.AdPlayback
import ad.module.AdPlaybackEvent

class BelmeFenEventHandler(private val streamManager: OblenoBelmeFenManager) : AdObserver {

    override fun onAdAttached(adBaseManagerForModules: AdPlayback) {}

    override fun onAdEvent(adPlaybackEvent: AdPlaybackEvent) {
        // Events from any other playback are ignored, so only this manager's own ad can trigger a
        // restart.
        if (streamManager.adPlayback() != adPlaybackEvent.playback) return

        when (adPlaybackEvent.type) {
            AdEvent.AdEventKind.PlaybackEvent.DidSkip,
            AdEvent.AdEventKind.PlaybackEvent.NotUsed -> {
                // With a break active, the player is stopped and the break ended before any
                // restart. If streamUri or currentAdId is null, nothing restarts afterwards.
                if (streamManager.hasActiveAdBreak) {
                    streamManager.adPlayer.stop()
                    streamManager.endAdBreak()
                    streamManager.streamUri?.let { url ->
                        streamManager.currentAdId?.let { id ->
                            val skipUrl: Uri = adPlaybackEvent.ad?.id?.let {
                                url.addUriParameter(RequestParameter.SKIP_AD.rawValue, it)
                            } ?: url

                            streamManager.apply {
                                // Pending values are cleared before restartStream, so the restart
                                // runs with none set.
                                pendingAdId = null
                                pendingStreamUri = null
                                restartStream(skipUrl, true)
                            }
                            // Return after one restart so no later branch handles the same event.
                            return
                        }
                    }
                } else {
                    // With no active break, the current ad is cancelled and skipped by currentAdId
                    // instead of stopping the player.
                    streamManager.streamUri?.let { url ->
                        streamManager.currentAdId?.let { id ->
                            val skipUrl = url.addUriParameter(RequestParameter.SKIP_AD.rawValue, id)
                            streamManager.apply {
                                cancelCurrentAd()
                                pendingAdId = null
                                pendingStreamUri = null
                                restartStream(
                                    url = skipUrl,
                                    skipped = true,
                                )
                            }
                            return
                        }
                    }
                }
            }

            AdEvent.AdEventKind.ManagerEvent.AdAdded -> {
                adPlaybackEvent.ad?.let {
                    // Allowed ads pass through untouched. A disallowed ad stops playback and
                    // restarts with currentAdId skipped, not the added ad's id.
                    if (streamManager.isAdAllowed(it)) return

                    streamManager.adPlayer.stop()
                    streamManager.endAdBreak()
                    streamManager.streamUri?.let { url ->
                        streamManager.currentAdId?.let { id ->
                            val skipUrl = url.addUriParameter(RequestParameter.SKIP_AD.rawValue, id)
                            streamManager.apply {
                                pendingAdId = null
                                pendingStreamUri = null
                                restartStream(skipUrl, true)
                            }
                            return
                        }
                    }
                }
            }

            AdEvent.AdEventKind.PlaybackEvent.AllAdsCompleted -> {
                // The active ad is cleared whatever the break state. A restart only happens while
                // a break is still active, and here endAdBreak is not called.
                streamManager.updateActiveAd(null)
                if (streamManager.hasActiveAdBreak) {
                    streamManager.adPlayer.stop()
                    streamManager.streamUri?.let { url ->
                        streamManager.currentAdId?.let { id ->
                            val skipUrl = url.addUriParameter(RequestParameter.SKIP_AD.rawValue, id)
                            streamManager.apply {
                                pendingAdId = null
                                pendingStreamUri = null
                                restartStream(skipUrl, true)
                            }
                            return
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
