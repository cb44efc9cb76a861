/*
 * Defines the events an ad manager emits. Each event carries a kind, an optional ad record and
 * optional string-keyed extras. Kinds form a sealed hierarchy of progress, manager and playback
 * groups, and each kind holds a raw string value. Progress kinds map to tracking types and to a
 * fraction of the ad, with the fixed milestones listed in playback order. Among playback kinds,
 * only skip, not-used, pause and resume map to a tracking type.
 */
package com.ad.core.adBaseManager

import app.ads.AdRecord
import com.ad.core.adFetcher.model.Tracking

interface AdEvent {

    val type: AdEventKind

    val ad: AdRecord?

    val extras: Map<String, Any>?

    sealed class AdEventKind(val value: String) {

        sealed class ProgressEvent(value: String) : AdEventKind(value) {


            /**
             * The getter builds a new list on every access. Progress is left out because it has no
             * fixed position.
             */
            companion object {
                // Fixed progress events, in playback order
                val quartiles: List<ProgressEvent>
                    get() = listOf(Loaded, Start, FirstQuartile, MidPoint, ThirdQuartile, Complete)
            }

            /**
             * Every Progress shares the raw value "progress", so that string alone does not tell
             * positions apart. Data-class equality compares position instead.
             */
            data class Progress(val position: Double) : ProgressEvent("progress")

            object Loaded : ProgressEvent("loaded")

            object Start : ProgressEvent("start")

            object FirstQuartile : ProgressEvent("first_quartile")

            object MidPoint : ProgressEvent("mid_point")

            object ThirdQuartile : ProgressEvent("third_quartile")

            object Complete : ProgressEvent("complete")

            /**
             * Only Progress is excluded, so every fixed milestone is trackable, Loaded included. A
             * continuous update such as Progress(0.3) returns false.
             */
            fun shouldTrack(): Boolean {
                return this !is Progress
            }

            fun getTrackingEventType(): Tracking.EventType {
                // The when has no else branch and covers every sealed subclass, so adding a
                // ProgressEvent subclass will not compile until this and getQuartileFraction
                // handle it.
                return when (this) {
                    is Loaded -> Tracking.EventType.LOADED
                    is Start -> Tracking.EventType.START
                    is Complete -> Tracking.EventType.COMPLETE
                    is MidPoint -> Tracking.EventType.MIDPOINT
                    is Progress -> Tracking.EventType.PROGRESS
                    is FirstQuartile -> Tracking.EventType.FIRST_QUARTILE
                    is ThirdQuartile -> Tracking.EventType.THIRD_QUARTILE
                }
            }

            // Fraction of the ad at which the event fires; -1.0 for Loaded
            fun getQuartileFraction(): Double {
                // Progress returns its own position unchanged, e.g. Progress(0.4) gives 0.4.
                // Nothing here restricts that position to the 0..1 range used by the fixed
                // milestones.
                return when (this) {
                    is Loaded -> -1.0
                    is Start -> 0.0
                    is FirstQuartile -> 0.25
                    is MidPoint -> 0.5
                    is ThirdQuartile -> 0.75
                    is Complete -> 1.0
                    is Progress -> position
                }
            }
        }

        sealed class ManagerEvent(value: String) : AdEventKind(value) {

            object AdAdded : ManagerEvent("ad_added")

            object Prepare : ManagerEvent("prepare")

            object Log : ManagerEvent("log")

            object Error : ManagerEvent("error")

            object AdRemoved : ManagerEvent("ad_removed")

            object NoAd : ManagerEvent("no_ad")

            object VolumeChanged : ManagerEvent("volume_changed")
        }

        sealed class PlaybackEvent(value: String) : AdEventKind(value) {

            /**
             * This shares the raw value "error" with ManagerEvent.Error, so raw values are
             * distinct only within a group.
             */
            object PlaybackError : PlaybackEvent("error")

            object PreparingForPlay : PlaybackEvent("preparing_for_play")

            object ReadyForPlay : PlaybackEvent("ready_for_play")

            object AllAdsCompleted : PlaybackEvent("all_ads_completed")

            object DidStartPlaying : PlaybackEvent("did_start_playing")

            object Initialized : PlaybackEvent("initialized")

            object NotUsed : PlaybackEvent("not_used")

            object AdUpdated : PlaybackEvent("ad_updated")

            object Completed : PlaybackEvent("completed")

            object Unknown : PlaybackEvent("unknown")

            object DidFinishBuffering : PlaybackEvent("did_finish_buffering")

            object DidFinishPlaying : PlaybackEvent("did_finish_playing")

            object WillStartBuffering : PlaybackEvent("will_start_buffering")

            object DidPausePlaying : PlaybackEvent("did_pause_playing")

            object DidResumePlaying : PlaybackEvent("did_resume_playing")

            object FirstAdWillInitialize : PlaybackEvent("first_ad_will_initialize")

            object DidSkip : PlaybackEvent("did_skip")

            /**
             * Despite the name, this returns a tracking type rather than a boolean, and null means
             * there is no tracking counterpart. For example, DidSkip gives SKIP, while Completed
             * gives null.
             */
            fun shouldTrack(): Tracking.EventType? {
                return when (this) {
                    is DidSkip -> Tracking.EventType.SKIP
                    is NotUsed -> Tracking.EventType.NOT_USED
                    is DidPausePlaying -> Tracking.EventType.PAUSE
                    is DidResumePlaying -> Tracking.EventType.RESUME
                    else -> null
                }
            }
        }
    }

    /**
     * rawValue holds the string form of each key.
     */
    enum class ExtraAdDataKeys(val rawValue: String) {
        EVENT_DELAY_KEY("event_delay"),
        EVENT_VOLUME_KEY("event_volume"),
        EVENT_NO_AD_URL_KEY("event_no_ad_url")
    }
}
