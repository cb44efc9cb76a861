/*
 * Returns the fixed ProxyPlayer's current position as a Duration on each call.
 */
package com.obleno.core.playback3

import ad.sdk.ProxyPlayer
import kotlin.time.Duration
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
internal class ElapsedTimeSupplier(
    private val playback: ProxyPlayer
) : () -> Duration {

    override fun invoke(): Duration {
        return playback.getPosition()
    }
}
