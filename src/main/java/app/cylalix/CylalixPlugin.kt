/*
 * Relays an ad SDK's playback lifecycle to the tracker held in CylalixConfigStore. onAdAttached
 * and onAdEvent are the AdObserver callbacks, and onAdEvent turns each event type into one or two
 * tracker calls or only a debug log. The player saved at FirstAdWillInitialize is the only state
 * kept between events. It supplies the volume for start reports and volume-change reports until
 * AllAdsCompleted clears it. The tracker is read from the store again on every call, so it can be
 * set or replaced at any time.
 */
package app.cylalix

import androidx.annotation.VisibleForTesting
import com.ad.core.adBaseManager.AdEvent
import cyroza.CylalixConfigStore
import ad.sdk.ProxyPlayer
import app.logging.DebugLog
import ad.module.AdObserver
import ad.module.AdPlayback
import ad.module.AdPlaybackEvent
import kotlin.time.DurationUnit

/**
 * Forwards ad playback events to the shared tracker in CylalixConfigStore. Every tracker call is
 * null-safe, so when no tracker is set, events are only logged.
 */
class CylalixPlugin : AdObserver {

    /**
     * Set at FirstAdWillInitialize and cleared at AllAdsCompleted. While it is null, start reports
     * use volume 1.0f and VolumeChanged events are dropped.
     */
    var player: ProxyPlayer? = null

    // Starts CYLALIX tracking for the ad that began playing; skip offset defaults to one day when absent.
    @VisibleForTesting
    fun reportAdStarted(event: AdPlaybackEvent) {
        // If the event carries no ad, nothing is reported. Durations are passed as fractional
        // seconds, so a 15.5 s ad gives 15.5. A missing duration is sent as null, with no default
        // as skip offset has.
        event.ad?.let { ad ->
            CylalixConfigStore.tracker?.play(
                ad.mediaFiles2,
                ad.adType2,
                ad.id,
                ad.duration?.toDouble(unit = DurationUnit.SECONDS),
                skipOffset = ad.skipOffset?.toDouble(unit = DurationUnit.SECONDS) ?: 86400.0,
                player?.volume ?: 1.0f,
                event.playback.adIndex
            )
        }
    }

    /**
     * The only tracker effect here is pause(). With no tracker set, only the log line runs.
     */
    override fun onAdAttached(adBaseManagerForModules: AdPlayback) {
        DebugLog.debug(
            "CylalixPlugin",
            "AdBaseManager created - Setting up CYLALIX Factories"
        )
        CylalixConfigStore.tracker?.pause()
    }

    override fun onAdEvent(event: AdPlaybackEvent) {
        // Types that only log, such as Prepare, AdAdded or Initialized, leave both the tracker and
        // the saved player untouched.
        when (event.type) {
            AdEvent.Type.State.FirstAdWillInitialize -> {
                DebugLog.debug("CylalixPlugin", "Event.State.FirstAdWillInitialize --> Saving adPlayer instance")
                // Saved so that later volume reads follow this player. reportAdStarted and
                // VolumeChanged both need it to be set first.
                player = event.playback.player

                DebugLog.debug("CylalixPlugin", "AdBaseManager created")
            }
            AdEvent.Type.Other.Prepare -> {
                DebugLog.debug("CylalixPlugin", "Event.Other.Prepare")
            }
            AdEvent.Type.Other.AdAdded -> {
                DebugLog.debug("CylalixPlugin", "Event.Other.AdAdded")
            }
            AdEvent.Type.Other.AdRemoved -> {
                DebugLog.debug("CylalixPlugin", "Event.Other.AdRemoved")
            }
            // Volume is read from the saved player, not from the event. Before
            // FirstAdWillInitialize or after AllAdsCompleted the player is null, so the change is
            // not forwarded.
            AdEvent.Type.Other.VolumeChanged ->
                player?.volume?.let { volume ->
                    CylalixConfigStore.tracker?.setVolume(volume)
                }

            AdEvent.Type.State.PlaybackError -> {
                DebugLog.debug(
                    "CylalixPlugin",
                    "Event.State.PlaybackError - ${event.error?.message}"
                )

                // A null message becomes the literal "(null message)", so the session always
                // receives a string. The message step is skipped when the tracker has no session,
                // but mute() still runs.
                CylalixConfigStore.tracker?.run {
                    session?.onMessage(event.error?.message ?: "(null message)")
                    mute()
                }
            }
            AdEvent.Type.Other.Error -> {
                DebugLog.debug("CylalixPlugin", "Event.Other.Error - ${event.error?.message}")

                // Message handling matches PlaybackError, but the tracker is not muted for this
                // error type.
                CylalixConfigStore.tracker?.run {
                    session?.onMessage(event.error?.message ?: "(null message)")
                }
            }
            AdEvent.Type.State.NotUsed -> {
                DebugLog.debug("CylalixPlugin", "Event.State.NotUsed")
            }
            AdEvent.Type.State.Initialized -> {
                DebugLog.debug("CylalixPlugin", "Event.State.Initialized - Ad Initialized")
            }
            AdEvent.Type.State.ReadyForPlay ->
                DebugLog.debug(
                    "CylalixPlugin",
                    "Event.State.ReadyForPlay - Ad ${event.ad?.id} - did finish loading"
                )


            AdEvent.Type.State.DidStartPlaying -> {
                DebugLog.debug(
                    "CylalixPlugin",
                    "Event.State.DidStartPlaying - Ad ${event.ad?.id} - did start playing"
                )

                // This is the only place tracking is started. The ad, duration, skip offset and
                // index come from this event, and the volume comes from the saved player.
                reportAdStarted(event)
            }

            AdEvent.Type.State.DidResumePlaying -> {
                DebugLog.debug(
                    "CylalixPlugin",
                    "Event.State.DidResumePlaying: Ad ${event.ad?.id} - did resume playing"
                )

                CylalixConfigStore.tracker?.onResume()
            }

            AdEvent.Type.State.DidPausePlaying -> {
                DebugLog.debug(
                    "CylalixPlugin",
                    "Event.State.DidPausePlaying - Ad ${event.ad?.id} - did pause playing"
                )

                CylalixConfigStore.tracker?.onPause()
            }

            AdEvent.Type.State.DidFinishPlaying -> {
                DebugLog.debug(
                    "CylalixPlugin",
                    "Event.State.DidFinishPlaying - Ad ${event.ad?.id} - did finish playing"
                )

                // A finished ad is reported as mute(). The completion report itself comes from
                // Position.Complete.
                CylalixConfigStore.tracker?.mute()
            }
            AdEvent.Type.State.AllAdsCompleted -> {

                DebugLog.debug(
                    "CylalixPlugin",
                    "Event.State.AllAdsCompleted - Ad - all ads did finish playing (trigger Cylalix ad session end)"
                )
                // Only the saved player is dropped here and no tracker call is made. Later
                // VolumeChanged events are therefore ignored until the next FirstAdWillInitialize.
                player = null
            }
            AdEvent.Type.State.DidSkip -> {
                DebugLog.debug("CylalixPlugin", "Event.State.DidSkip - Ad DidSkip")

                CylalixConfigStore.tracker?.skip()
            }

            AdEvent.Type.State.AdUpdated -> {
                DebugLog.debug("CylalixPlugin", "Event.State.AdUpdated: - AdUpdated")
            }

            // The quartile positions map to onAdPlaying(), reset() and thirdQuartile() in that
            // order. The tracker receives them only when these position events arrive.
            AdEvent.Type.Position.FirstQuartile -> {
                DebugLog.debug(
                    "CylalixPlugin",
                    "Event.Position.FirstQuartile: Ad ${event.ad?.id} - first quartile"
                )

                CylalixConfigStore.tracker?.onAdPlaying()
            }
            AdEvent.Type.Position.MidPoint -> {
                DebugLog.debug(
                    "CylalixPlugin",
                    "Event.Position.Midpoint: Ad ${event.ad?.id} - midpoint"
                )

                CylalixConfigStore.tracker?.reset()
            }
            AdEvent.Type.Position.ThirdQuartile -> {
                DebugLog.debug(
                    "CylalixPlugin",
                    "Event.Position.ThirdQuartile: Ad ${event.ad?.id} - third quartile"
                )

                CylalixConfigStore.tracker?.thirdQuartile()
            }
            AdEvent.Type.Position.Complete -> {
                DebugLog.debug(
                    "CylalixPlugin",
                    "Event.Position.Complete: Ad ${event.ad?.id} - complete"
                )

                CylalixConfigStore.tracker?.onComplete()
            }
            AdEvent.Type.State.Unknown -> {
                DebugLog.debug(
                    "CylalixPlugin",
                    "Event.State.Unknown"
                )
            }
        }
    }
}
