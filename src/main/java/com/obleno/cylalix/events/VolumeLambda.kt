/*
 * Passes a volume change straight to the tracker's handleVolumeChange2 method.
 */
package com.obleno.cylalix.events

import app.ixmelio.AbstractCylalixTracker

class VolumeLambda(private val tracker: AbstractCylalixTracker, private val volume: Float) {
    suspend fun run() {
        tracker.handleVolumeChange2(volume)
    }
}
