/*
 * Forwards a midpoint event to the tracker's media events, skipping the call when they are null.
 */
package com.obleno.cylalix.events

import app.logging.DebugLog
import app.ixmelio.AbstractCylalixTracker

class MidpointLambda(private val tracker: AbstractCylalixTracker) {
    suspend fun run() {
        DebugLog.info("CylalixTracker", "onMidpoint(): Calling CYLALIX mediaEvents.midPoint()")
        tracker.mediaEvents?.midpoint2()
    }
}
