/*
 * Picks which polling interval applies to motion-activity data.
 */
package com.obleno.datacollector.payload

/** Whether motion data is polled during an ad break or outside of one (each has its own interval). */
enum class AdPlacement {
    INSIDE_AD_BREAK,
    OUTSIDE_AD_BREAK
}
