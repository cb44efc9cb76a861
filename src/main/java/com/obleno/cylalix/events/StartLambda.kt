/*
 * Starts media tracking with the given duration and volume, narrowing the duration from Double to
 * Float before passing it on.
 */
package com.obleno.cylalix.events

import app.logging.DebugLog
import app.ixmelio.AbstractCylalixTracker

class StartLambda(private val duration: Double, private val volume: Float, private val tracker: AbstractCylalixTracker) {
    suspend fun run() {
         DebugLog.info("CylalixTracker", "onStart(): Calling CYLALIX audioEvents.start(duration=[$duration] sec, volume=[$volume])")
         tracker.mediaEvents?.start2(duration.toFloat(), volume)
    }
}
