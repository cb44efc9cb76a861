/*
 * Lists the kinds of live video a station row can carry.
 */
package com.wd.mobile.core.data.live.local

enum class LiveVideoType {
    NONE,
    YOUTUBE,
    SIMPLE_STREAM
}
