/*
 * Declares the contract between the ad SDK and the app's media player: loading and playback
 * commands, status and position queries, caching and queueing hints, and listeners through which
 * the player reports events back. Implementers must supply the abstract members. The remaining
 * ones have defaults, several built on those members, such as isReady on status and the seek and
 * volume overloads on seekTo(Duration) and volume.
 */
package com.obleno.common

import android.view.Surface
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState
import kotlin.time.Duration

/**
 * The player the ad SDK plays streams and ads through. The app hands in its own (the SDK's ad
 * managers wrap it in a ProxyPlayer); members the app's player has no use for have defaults.
 */
interface AdPlayer {

    /** A timed metadata item of the stream (for example an ICY "title" carrying the ad payload). */
    data class MetadataItem(val key: String, val value: String)

    enum class Status {
        UNKNOWN, INITIALIZED, BUFFERING, BUFFERING_FINISHED, PLAYING, PAUSED, FINISHED, FAILED
    }

    /** Player events; every callback has an empty default. */
    interface Listener {
        fun onPlay() {}
        fun onPause() {}
        fun onResume() {}
        fun onStop() {}
        fun onEnded() {}
        fun onComplete() {}
        fun onBufferingStarted() {}
        fun onBufferingFinished() {}
        fun onBuffering(value: Int) {}
        fun onBufferUpdate(value: Int) {}
        fun onProgress(value: Int?) {}
        fun onTimeUpdate(value: Int?) {}
        fun onProgressUpdate(player: AdPlayer, position: Int, duration: Int) {}
        fun onMetadata(metadataList: List<MetadataItem>) {}
        fun onVolumeChanged(volume: Float) {}
        fun onError(error: Error) {}
        fun onError(error: String) {}
    }

    val name: String
    val version: String
    var volume: Float

    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)

    fun load(creativeUrlString: String)
    fun play()
    fun pause()
    fun reset()
    fun seekTo(position: Duration)

    fun status(): Status
    fun duration(): Duration?
    fun currentTime(): Duration
    fun states(): List<PlayerState>
    fun capabilities(): List<PlayerCapabilities>
    fun isEnded(): Boolean

    /** Whether the SDK may cache ad assets ahead of playback. */
    fun getCacheAssetsHint(): Boolean
    fun setCacheAssetsHint(cacheAssets: Boolean)

    /** Whether the next URL is queued behind the current one instead of replacing it. */
    fun getEnqueueEnabledHint(): Boolean
    fun setEnqueueEnabledHint(enqueueEnabled: Boolean)

    /** Called when the SDK's ad manager lets go of the player. */
    fun stop() {}

    fun release() {}

    /**
     * Ready means any known, non-failed status, so BUFFERING, PAUSED and FINISHED all count as
     * ready.
     */
    fun isReady(): Boolean = status() != Status.UNKNOWN && status() != Status.FAILED
    fun isBuffering(): Boolean = status() == Status.BUFFERING
    fun bufferedPosition(): Duration? = null
    /**
     * Milliseconds become a Duration by parsing a string: 1500 turns into "1500ms", which is 1.5
     * seconds.
     */
    fun seekTo(position: Long) = seekTo(Duration.parse("${position}ms"))
    /**
     * Divides by 100 and stores the result through the volume setter, so 75 gives 0.75 and 100
     * gives 1.0.
     */
    fun setVolume(volume: Int) {
        this.volume = volume / 100f
    }
    /**
     * Preloading, surface and video-state calls do nothing by default, so a player without video
     * output need not implement them.
     */
    fun preload(creativeUrlString: String, position: Int) {}
    fun setVideoSurface(surface: Surface) {}
    fun clearVideoSurface(surface: Surface) {}
    fun setVideoState(videoState: AdVideoState?) {}
}
