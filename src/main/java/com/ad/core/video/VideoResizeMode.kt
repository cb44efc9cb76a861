/*
 * Lists video resize modes with integer codes; fromRawValue returns null for an unmatched code,
 * such as 5.
 */
package com.ad.core.video

enum class VideoResizeMode(val rawValue: Int) {
    FIT(0),
    FIXED_WIDTH(1),
    FIXED_HEIGHT(2),
    FILL(3),
    ZOOM(4);

    companion object {
        fun fromRawValue(rawValue: Int): VideoResizeMode? {
            return VideoResizeMode.values().find { it.rawValue == rawValue }
        }
    }
}
