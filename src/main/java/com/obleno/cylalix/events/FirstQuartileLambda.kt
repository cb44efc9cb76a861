/*
 * Forwards a first-quartile event to the tracker's media events, skipping the call when they are
 * null.
 */
package com.obleno.cylalix.events

import app.logging.DebugLog
import app.ixmelio.AbstractCylalixTracker

class FirstQuartileLambda(private val tracker: AbstractCylalixTracker) {
    suspend fun run() {
        DebugLog.info("CylalixTracker", "onFirstQuartile(): Calling CYLALIX mediaEvents.firstQuartile()")
        tracker.mediaEvents?.firstQuartile2()
    }
}
