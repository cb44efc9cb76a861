/*
 * Forwards a pause event to the tracker's media events, skipping the call when they are null.
 */
package com.obleno.cylalix.events

import app.logging.DebugLog
import app.ixmelio.AbstractCylalixTracker

class PauseLambda(private val tracker: AbstractCylalixTracker) {
    suspend fun run() {
        DebugLog.info("CylalixTracker", "onPause(): Calling CYLALIX mediaEvents.pause()")
        tracker.mediaEvents?.pause2()
    }
}
