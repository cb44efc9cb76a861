/*
 * Defines the callbacks a player client can receive, each with an empty default so an implementer
 * overrides only the events it needs. ProxyPlayer wraps such a listener in a
 * FilteredAdPlayerListener before it passes the listener to an ad player or feeds it media-state
 * events.
 */
package ad.sdk

import com.obleno.common.AdPlayer
import mediaplayer.ErrorSource

interface PlayerListener {
    fun onPlay() {}
    fun onStop() {}
    fun onComplete() {}
    fun onError(error: Error) {}
    fun onBuffering(state: Int) {}
    fun onProgress(event: Int?) {}
    fun onMetadata(metadataList: List<AdPlayer.MetadataItem>) {}
    fun onBufferUpdate(percent: Int) {}
    fun onTimeUpdate(percent: Int?) {}
    fun onProgressUpdate(playerId: String, second: Int, total: Int) {}

    fun onEnded() {}


    fun onPause() {}

    fun onResume() {}

    fun onVolumeChanged(currentVolume: Float) {}

    fun onWarning(errorMessage: Error?) {}

    fun onPlayerError(playerId: String?, playerError: ErrorSource.ErrorMessageSource){}

    fun onBufferingStart() {}

    fun onBufferingEnd() {}

    /** Track callbacks of a player that queues several media by index. */
    fun onTrackReady(index: Int) {}

    fun onLoading(index: Int?) {}

    fun onLoaded(index: Int?) {}

    fun onTrackEnded(index: Int) {}
}
