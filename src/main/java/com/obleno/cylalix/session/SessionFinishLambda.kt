package com.obleno.cylalix.session

import app.cylalix.audio.CylalixAudioSession

class SessionFinishLambda(private val session: CylalixAudioSession) {
    /**
     * Delegates to the session's own stopTracking and keeps no state of its own.
     */
    suspend fun run() {
        session.stopTracking()
    }
}
