/*
 * Wraps an OMID MediaEvents for playback tracking, logging every call via DebugLog and then
 * forwarding it to the wrapped object. The reference is nullable and can be cleared. After that,
 * each method still logs but forwards nothing, so callers may keep calling without null checks.
 * Start, quartile, pause, resume, buffering, volume, interaction, skip and completion calls mirror
 * the player's progress, and their order is left to the caller.
 */
package app.ixmelio

import app.logging.DebugLog

class CylalixMediaEvents {
    /**
     * Public and mutable, so code outside this class may also replace or null it.
     */
    var mediaEvents: com.iab.omid.library.obleno.adsession.media.MediaEvents?

    constructor(mediaEvents: com.iab.omid.library.obleno.adsession.media.MediaEvents?) {
        DebugLog.debug(
            TAG,
            "CylalixMediaEvents() called with: mediaEvents = [$mediaEvents]"
        )
        this.mediaEvents = mediaEvents
    }

    fun adUserInteraction2(interactionType: com.iab.omid.library.obleno.adsession.media.InteractionType) {
        DebugLog.debug(
            TAG,
            "adUserInteraction() called with: interactionType = [$interactionType]"
        )
        // The ?. call skips forwarding when mediaEvents is null, and the same pattern guards every
        // forwarding method below.
        mediaEvents?.adUserInteraction(interactionType)
    }

    fun bufferFinish2() {
        DebugLog.debug(
            TAG,
            "bufferFinish() called"
        )
        mediaEvents?.bufferFinish()
    }

    fun bufferStart2() {
        DebugLog.debug(
            TAG,
            "bufferStart() called"
        )
        mediaEvents?.bufferStart()
    }

    /**
     * Drops the wrapped events object, so later calls only log; nothing is logged for the clearing
     * itself.
     */
    fun clearMediaEvents() {
        this.mediaEvents = null
    }

    fun complete2() {
        DebugLog.debug(
            TAG,
            "complete() called"
        )
        mediaEvents?.complete()
    }

    fun firstQuartile2() {
        DebugLog.debug(
            TAG,
            "firstQuartile() called"
        )
        mediaEvents?.firstQuartile()
    }

    fun midpoint2() {
        DebugLog.debug(
            TAG,
            "midpoint() called"
        )
        mediaEvents?.midpoint()
    }

    fun pause2() {
        DebugLog.debug(
            TAG,
            "pause() called"
        )
        mediaEvents?.pause()
    }

    fun playerStateChange2(playerState: com.iab.omid.library.obleno.adsession.media.PlayerState) {
        DebugLog.debug(
            TAG,
            "playerStateChange() called with: playerState = [$playerState]"
        )
        mediaEvents?.playerStateChange(playerState)
    }

    fun resume2() {
        DebugLog.debug(
            TAG,
            "resume() called"
        )
        mediaEvents?.resume()
    }

    fun skipped2() {
        DebugLog.debug(
            TAG,
            "skipped() called"
        )
        mediaEvents?.skipped()
    }

    /**
     * duration and audioPlayerVolume go straight to MediaEvents.start with no range check here.
     */
    fun start2(
        duration: Float,
        audioPlayerVolume: Float
    ) {
        DebugLog.debug(
            TAG,
            "start() called with: duration = [$duration], audioPlayerVolume = [$audioPlayerVolume]"
        )
        mediaEvents?.start(duration, audioPlayerVolume)
    }

    fun thirdQuartile2() {
        DebugLog.debug(
            TAG,
            "thirdQuartile() called"
        )
        mediaEvents?.thirdQuartile()
    }

    /**
     * As with start2, the volume is forwarded exactly as given.
     */
    fun volumeChange2(audioPlayerVolume: Float) {
        DebugLog.debug(
            TAG,
            "volumeChange() called with: audioPlayerVolume = [$audioPlayerVolume]"
        )
        mediaEvents?.volumeChange(audioPlayerVolume)
    }

    companion object {
        private const val TAG: String = "P:CylalixMediaEvents"
    }
}
