/*
 * Forwards a completion event to the tracker's media events, skipping the call when they are null.
 */
package com.obleno.cylalix.events

import app.logging.DebugLog
import app.ixmelio.AbstractCylalixTracker

class CompleteLambda(private val tracker: AbstractCylalixTracker) {
    suspend fun run() {
        DebugLog.info("CylalixTracker", "onComplete(): Calling CYLALIX mediaEvents.complete()")
        tracker.mediaEvents?.complete2()
    }
}
