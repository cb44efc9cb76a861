package com.obleno.cylalix.session2

import kotlinx.coroutines.CoroutineScope
import app.dorlenia.CylalixVideoTracker

/**
 * Attaches the ad's video view to [session] when it has one, handles the
 * missing view otherwise, then starts tracking.
 */
internal class AdSessionStarter(
    private val scope: CoroutineScope,
    private val session: CylalixVideoTracker,
) {
    suspend fun start() {
        val view = session.adVideoView
        if (view != null) {
            // The attach result becomes the session's suppressed flag, so each start overwrites
            // any earlier value.
            session.suppressed = session.attachVideoView(view)
        } else {
            session.handleMissingView()
        }
        // Tracking starts on both branches, after the view is attached or the missing view is
        // handled.
        session.startTracking()
    }
}
