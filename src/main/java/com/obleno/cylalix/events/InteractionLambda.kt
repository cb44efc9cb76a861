/*
 * Passes a user interaction type straight to the tracker's handleInteraction, adding no checks or
 * logging of its own.
 */
package com.obleno.cylalix.events

import app.ixmelio.AbstractCylalixTracker
import com.iab.omid.library.obleno.adsession.media.InteractionType

class InteractionLambda(private val tracker: AbstractCylalixTracker, private val interactionType: InteractionType) {

    suspend fun run() {
        tracker.handleInteraction(interactionType)
    }
}
