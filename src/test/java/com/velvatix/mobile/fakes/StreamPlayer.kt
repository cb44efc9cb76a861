/*
 * Implements AdPlayer for tests. It records listeners and loaded creative URLs, reports PLAYING
 * and whatever position a test sets, and ignores play, pause, reset, seek and the hints. What the
 * ad SDK sees of the player is therefore set by the test alone.
 */
package com.velvatix.mobile.fakes

import com.obleno.common.AdPlayer
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import kotlin.time.Duration

/** The app's stream player as the ad SDK sees it: it reports what the test makes it report ([length] long). */
class StreamPlayer(private val length: Duration? = null) : AdPlayer {
    /**
     * Kept in registration order, so a test can reach the listeners the SDK added and call them
     * itself.
     */
    val listeners = mutableListOf<AdPlayer.Listener>()
    /**
     * Every creative URL passed to load, in order, with duplicates kept.
     */
    val loaded = mutableListOf<String>()
    /**
     * Changes only when a test sets it; seekTo leaves it as it is.
     */
    var position: Duration = Duration.ZERO
    override val name = "TestPlayer"
    override val version = "1"
    override var volume = 1f
    override fun addListener(listener: AdPlayer.Listener) { listeners += listener }
    override fun removeListener(listener: AdPlayer.Listener) { listeners -= listener }
    override fun load(creativeUrlString: String) { loaded += creativeUrlString }
    override fun play() {}
    override fun pause() {}
    override fun reset() {}
    override fun seekTo(position: Duration) {}
    override fun status() = AdPlayer.Status.PLAYING
    /**
     * Null when the constructor was given no length.
     */
    override fun duration() = length
    override fun currentTime() = position
    override fun states() = emptyList<PlayerState>()
    override fun capabilities() = emptyList<PlayerCapabilities>()
    override fun isEnded() = false
    override fun getCacheAssetsHint() = false
    override fun setCacheAssetsHint(cacheAssets: Boolean) {}
    override fun getEnqueueEnabledHint() = false
    override fun setEnqueueEnabledHint(enqueueEnabled: Boolean) {}
}
