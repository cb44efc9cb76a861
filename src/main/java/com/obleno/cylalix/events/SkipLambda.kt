/*
 * Sends a skip event to the tracker's media events only while the tracker reports itself active.
 */
package com.obleno.cylalix.events

import app.logging.DebugLog
import app.ixmelio.AbstractCylalixTracker

class SkipLambda(private val tracker: AbstractCylalixTracker) {
    suspend fun run() {
        if (tracker.isActive()) {
             DebugLog.info("CylalixTracker", "onSkip(): Calling CYLALIX mediaEvents.skipped()")
            tracker.mediaEvents?.skipped2()
        }
    }
}
