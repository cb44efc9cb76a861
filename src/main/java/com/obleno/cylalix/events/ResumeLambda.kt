/*
 * Forwards a resume event to the tracker's media events, skipping the call when they are null.
 */
package com.obleno.cylalix.events

import app.logging.DebugLog
import app.ixmelio.AbstractCylalixTracker

class ResumeLambda(private val tracker: AbstractCylalixTracker) {
    suspend fun run() {
        DebugLog.info("CylalixTracker", "onResume(): Calling CYLALIX mediaEvents.resume()")
        tracker.mediaEvents?.resume2()
    }
}
