/*
 * Keeps InteractivityManager's per-player ad maps in step with playback. Attaching a player makes
 * its map, and Initialized parses an ad's handlers and companions. Every playback event reaches
 * that ad's handlers with the position, and AdRemoved stops and drops them.
 */
package callbacks

import ad.module.AdObserver
import ad.module.AdPlayback
import ad.module.AdPlaybackEvent
import app.res.InteractivityManager
import com.ad.core.adBaseManager.AdEvent
import kotlin.time.DurationUnit

/**
 * Joins the ads that are played to their interactivity: an ad's interactive events are read when its playback is
 * initialized, its playback states go to their detectors, and its handlers end when the ad is removed.
 */
class AdObserverImpl : AdObserver {
    override fun onAdAttached(playback: AdPlayback) {
        InteractivityManager.adsByPlayer.getOrPut(playback) { LinkedHashMap() }
    }

    override fun onAdEvent(event: AdPlaybackEvent) {
        val playback = event.playback
        val ad = event.ad ?: return
        when (val kind = event.type) {
            is AdEvent.AdEventKind.PlaybackEvent -> {
                val byAd = InteractivityManager.adsByPlayer.getOrPut(playback) { LinkedHashMap() }
                // Parsing happens only on Initialized and only while the ad has no handler entry;
                // an ad with no handlers or companions stores nothing.
                if (kind == AdEvent.AdEventKind.PlaybackEvent.Initialized && !byAd.containsKey(ad)) {
                    val (handlers, companions) = InteractivityManager.parseEventContainer(playback, ad)
                    if (handlers.isNotEmpty()) byAd[ad] = handlers.toMutableList()
                    if (companions.isNotEmpty()) {
                        InteractivityManager.extendedAdsByPlayer.getOrPut(playback) { LinkedHashMap() }[ad] =
                            companions.toMutableList()
                    }
                }
                // Position is in seconds as a Double, or null when the playback has no player.
                val position = playback.player?.getPosition()?.toDouble(DurationUnit.SECONDS)
                // Iterating a copy lets a handler remove itself from the list during dispatch.
                byAd[ad]?.toList()?.forEach { it.onPlaybackEvent(kind, position) }
            }
            AdEvent.AdEventKind.ManagerEvent.AdRemoved -> {
                InteractivityManager.adsByPlayer[playback]?.remove(ad)?.forEach { it.stopDetector() }
                InteractivityManager.extendedAdsByPlayer[playback]?.remove(ad)
            }
            else -> Unit
        }
    }
}
