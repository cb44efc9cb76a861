/*
 * Holds a tracker and a player state fixed at construction, so a later suspend call can pass them
 * on together.
 */
package com.obleno.cylalix.session2

import com.iab.omid.library.obleno.adsession.media.PlayerState
import app.dorlenia.CylalixVideoTracker

/**
 * Forwards [playerState] to the tracker of [session].
 */
internal class PlayerStateSync(
    private val session: CylalixVideoTracker,
    private val playerState: PlayerState,
) {
    suspend fun sync() {
        // Each call sends the same pair.
        CylalixVideoTracker.processPlayerState2(session, playerState)
    }
}
