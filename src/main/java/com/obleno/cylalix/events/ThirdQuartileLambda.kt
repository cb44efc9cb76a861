/*
 * Forwards a third-quartile event to the tracker's media events, skipping the call when they are
 * null.
 */
package com.obleno.cylalix.events

import app.logging.DebugLog
import app.ixmelio.AbstractCylalixTracker

class ThirdQuartileLambda(private val tracker: AbstractCylalixTracker) {
    suspend fun run() {
         DebugLog.info("CylalixTracker", "onThirdQuartile(): Calling CYLALIX mediaEvents.thirdQuartile()")
         tracker.mediaEvents?.thirdQuartile2()
    }
}
