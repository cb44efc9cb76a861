/*
 * Handed, together with the reel's analytics, to the adapter's viewSnapped callback when a reel
 * snaps into place.
 */
package com.velvatix.mobile.ui.reelsviewer

/**
 * The way the pager moved onto a reel: UP when the new page came up from below, DOWN when it came
 * down from above.
 */
enum class Direction {
    UP,
    DOWN
}
