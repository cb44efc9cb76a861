/*
 * Finishes the ad session when one exists, reporting the finish before calling finish, then marks
 * the tracker finished and clears the media events' inner reference.
 */
package com.obleno.cylalix.events

import app.logging.DebugLog
import app.ixmelio.AbstractCylalixTracker

class ShutdownLambda(private val tracker: AbstractCylalixTracker) {
    suspend fun run() {
        DebugLog.debug("CylalixTracker", "shutdown(): Calling CYLALIX adSession.finish()")
        val sess = tracker.adSession
        if (sess != null) {
            tracker.reportAdSessionFinish()
            sess.finish()
        }
        // Set even without a session, so later impression calls take the error path.
        tracker.finished = true
        tracker.mediaEvents?.mediaEvents = null
    }
}
