/*
 * Returns whether the ProxyPlayer given at construction is playing.
 */
package com.obleno.core.playback3

import ad.sdk.ProxyPlayer

internal class PlaybackFlagSupplier(
    private val playback: ProxyPlayer
) : () -> Boolean {

    override fun invoke(): Boolean {
        return playback.isPlaying
    }
}
