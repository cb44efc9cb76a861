/*
 * Supplies the controller player's position as a Duration.
 */
package com.obleno.core.playback3

import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import adsession.AdSessionController

@OptIn(ExperimentalTime::class)
internal class DefaultTimeSupplier(
    private val controller: AdSessionController
) : () -> Duration {

    override fun invoke(): Duration {
        // The player is fetched anew on each call, so a player attached later is picked up.
        val player = controller.getPlayer()
        // No player attached yet: report a zero duration
        return player?.getPosition() ?: Duration.ZERO
    }
}
