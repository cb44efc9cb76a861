/*
 * Enumerates the live video kinds that station data can name.
 */
package com.velvatix.mobile.core.model.data.live_stations

/**
 * NONE is also the fallback for unknown type strings.
 */
enum class LiveVideoType {
    NONE,
    YOUTUBE,
    SIMPLE_STREAM
}
