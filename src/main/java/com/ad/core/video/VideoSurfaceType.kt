/*
 * Lists video surface types with integer codes, -1 meaning AUTO_SELECT; fromRawValue returns null
 * for unmatched codes.
 */
package com.ad.core.video

enum class VideoSurfaceType(val rawValue: Int) {
    AUTO_SELECT(-1),
    NONE(0),
    SURFACE_VIEW(1),
    TEXTURE_VIEW(2);

    companion object {
        fun fromRawValue(rawValue: Int): VideoSurfaceType? {
            return VideoSurfaceType.values().find { it.rawValue == rawValue }
        }
    }
}
