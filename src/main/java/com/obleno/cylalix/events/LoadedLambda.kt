/*
 * Builds VAST properties from the tracker's skip delay and sends the loaded event, reporting
 * success when ad events exist and an error when they are null.
 */
package com.obleno.cylalix.events

import app.logging.DebugLog
import app.ixmelio.AbstractCylalixTracker
import com.iab.omid.library.obleno.adsession.media.Position
import com.iab.omid.library.obleno.adsession.media.VastProperties

class LoadedLambda(private val tracker: AbstractCylalixTracker, private val threshold: Double, private val standalone: Boolean) {
    suspend fun run() {
        // Skippable only when the delay is strictly below threshold: with threshold 5.0, a delay
        // of 3.0 is skippable but 5.0 is not.
        val props = if (tracker.skipDelaySeconds < threshold) {
            VastProperties.createVastPropertiesForSkippableMedia(tracker.skipDelaySeconds, standalone, Position.STANDALONE)
        } else {
            VastProperties.createVastPropertiesForNonSkippableMedia(standalone, Position.STANDALONE)
        }
        DebugLog.info("CylalixTracker", "onLoaded(): Calling CYLALIX adEvents.loaded() with vastProperties: $props")
        // Read once into a local so the null check and the call use the same value.
        val adEvents = tracker.adEvents
        if (adEvents != null) {
            adEvents.loadedWithVastProperties(props)
            tracker.reportAdLoadedOk()
        } else {
            tracker.reportAdLoadedError()
        }
    }
}
