/*
 * Models a VAST tracking entry whose event name and offset are kept as raw strings.
 * resolveEventType maps the name to an EventType by matching each constant's toStringValue text.
 * resolveOffset turns the offset into a duration or a percentage through string extension parsers,
 * trying duration first.
 */
package com.ad.core.adFetcher.model

import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.ad.core.utils.common.extension.parseToPercentInDouble
import vast.model.VastElement

data class Tracking @JvmOverloads constructor(var value: String = "",
                    var event: String? = null,
                    var offset: String? = null,
                    override var xmlString: String? = null) : VastElement {

    enum class MetricType(val rawValue: String) {
        LINEAR_AD_METRIC("linear"),
        NONLINEAR_AD_METRIC("nonLinear"),
        COMPANION_AD_METRIC("companion");
    }

    enum class EventType {
        UNKNOWN,
        MUTE,
        UNMUTE,
        PAUSE,
        RESUME,
        REWIND,
        SKIP,
        PLAYER_EXPAND,
        PLAYER_COLLAPSE,
        NOT_USED,
        LOADED,
        START,
        FIRST_QUARTILE,
        MIDPOINT,
        THIRD_QUARTILE,
        COMPLETE,
        PROGRESS,
        CLOSE_LINEAR,
        CREATIVE_VIEW,
        ACCEPT_INVITATION,
        AD_EXPAND,
        AD_COLLAPSE,
        MINIMIZE,
        CLOSE,
        OVERLAY_VIEW_DURATION,
        OTHER_AD_INTERACTION;

        /**
         * resolveEventType matches against these strings, so changing one stops that event from
         * being recognized.
         */
        fun toStringValue() : String {
            return when(this) {
                UNKNOWN -> "unknown"
                MUTE -> "mute"
                UNMUTE -> "unmute"
                PAUSE -> "pause"
                RESUME -> "resume"
                REWIND -> "rewind"
                SKIP -> "skip"
                PLAYER_EXPAND -> "playerExpand"
                PLAYER_COLLAPSE -> "playerCollapse"
                NOT_USED -> "notUsed"
                LOADED -> "loaded"
                START -> "start"
                FIRST_QUARTILE -> "firstQuartile"
                MIDPOINT -> "midpoint"
                THIRD_QUARTILE -> "thirdQuartile"
                COMPLETE -> "complete"
                PROGRESS -> "progress"
                CLOSE_LINEAR -> "closeLinear"
                CREATIVE_VIEW -> "creativeView"
                ACCEPT_INVITATION -> "acceptInvitation"
                AD_EXPAND -> "adExpand"
                AD_COLLAPSE -> "adCollapse"
                MINIMIZE -> "minimize"
                CLOSE -> "close"
                OVERLAY_VIEW_DURATION -> "overlayViewDuration"
                OTHER_AD_INTERACTION -> "otherAdInteraction"
            }
        }
    }

    /**
     * The same Double holds either kind of number, so the subclass is what tells a duration from a
     * percentage.
     */
    sealed class Offset(var value: Double) {
        class PercentOffset(value: Double) : Offset(value)
        class DurationOffset(value: Double) : Offset(value)
    }

    fun resolveEventType(): EventType? {
        var eventType: EventType? = null
        event?.let {
            EventType.values().forEach { event ->
                if (event.toStringValue().equals(it, ignoreCase = true)) {
                   eventType = event
                    // This only skips to the next constant and the loop keeps running, but all
                    // strings are distinct, so at most one assignment happens.
                    return@forEach
                }
            }

        }
        return eventType
    }

    fun resolveOffset(): Offset? {
        offset?.let {
            // A string that both parsers accept becomes a DurationOffset, because the percent
            // parser runs only when this returns null.
            val durationDouble = it.parseToDurationInDouble()

            durationDouble?.let { value ->
                return Offset.DurationOffset(value)
            }

            val percentDouble = it.parseToPercentInDouble()

            percentDouble?.let { value ->
                return Offset.PercentOffset(value.toDouble())
            }

            // An offset that neither parser accepts is reported the same way as a missing one.
            return null
        }
        return null
    }
}
