/*
 * Lists the tracking kinds a creative can carry. UNSUPPORTED is a separate value alongside the
 * playback, skip and screen events.
 */
package com.brightcove.ssai.ad;

/**
 * The tracking events of a creative (VAST Tracking events the plugin reports).
 */
public enum TrackingType {
    UNSUPPORTED,
    CREATIVE_VIEW,
    START,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETE,
    PROGRESS,
    PAUSE,
    RESUME,
    SKIP,
    FULLSCREEN,
    EXIT_FULLSCREEN
}
