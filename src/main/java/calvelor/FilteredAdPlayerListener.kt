/*
 * Adapts AdPlayer.Listener callbacks onto a PlayerListener, passing events through only when the
 * instance was built for the matching ListenerType. With AD_PLAYER, each player callback is
 * forwarded, some under a different name. With MEDIA_PLAYER_STATE, those callbacks are dropped,
 * and only dispatchPlayerEvent hands status items to StatusDispatcher, filtered by urls. Any other
 * type forwards nothing.
 */
package calvelor

import ad.sdk.PlayerListener
import mediaplayer.ErrorSource
import com.obleno.common.AdPlayer
import com.obleno.core.ids.ListenerType

/**
 * urls is read only by dispatchPlayerEvent, where the position of a matching URL becomes the
 * reported value. playerId, which defaults to "None", is used only by onProgressUpdate.
 */
class FilteredAdPlayerListener(
    val outEventListener: PlayerListener,
    val listenerType: ListenerType,
    val urls: List<String>,
    val playerId: String = "None"
) : AdPlayer.Listener {

    override fun onPlay() {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onPlay()
        }
    }

    override fun onStop() {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onStop()
        }
    }

    override fun onComplete() {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onComplete()
        }
    }

    override fun onError(error: Error) {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onError(error)
        }
    }

    /**
     * Forwarded under the name onBufferingStart, as onBufferingFinished becomes onBufferingEnd.
     */
    override fun onBufferingStarted() {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onBufferingStart()
        }
    }

    override fun onBufferingFinished() {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onBufferingEnd()
        }
    }

    override fun onBuffering(value: Int) {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onBuffering(value)
        }
    }

    override fun onProgress(value: Int?) {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onProgress(value)
        }

    }

    override fun onMetadata(metadataList: List<AdPlayer.MetadataItem>) {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onMetadata(metadataList)
        }
    }

    override fun onBufferUpdate(value: Int) {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onBufferUpdate(value)
        }
    }

    override fun onTimeUpdate(value: Int?) {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onTimeUpdate(value)
        }
    }

    fun dispatchPlayerEvent(playerEvent: ErrorSource.ConfigItem) {
        // This check is the reverse of every other method here: status items pass only in
        // MEDIA_PLAYER_STATE mode, and an AD_PLAYER instance ignores them.
        if (listenerType != ListenerType.MEDIA_PLAYER_STATE) {
            return
        }
        StatusDispatcher.dispatchStatus(outEventListener, playerEvent, urls)
    }

    override fun onEnded() {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onEnded()
        }
    }

    override fun onError(error: String) {
        if (listenerType == ListenerType.AD_PLAYER) {
            // The string overload is wrapped in an Exception and reaches onPlayerError with a null
            // url, while the Error overload goes to onError.
            outEventListener.onPlayerError(null, ErrorSource.Failure.FromException(Exception(error)))
        }
    }

    override fun onPause() {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onPause()
        }
    }

    override fun onResume() {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onResume()
        }
    }

    override fun onVolumeChanged(volume: Float) {
        if (listenerType == ListenerType.AD_PLAYER) {
            outEventListener.onVolumeChanged(volume)
        }
    }

    override fun onProgressUpdate(player: AdPlayer, position: Int, duration: Int) {
        if (listenerType == ListenerType.AD_PLAYER) {
            // The AdPlayer argument is ignored, and the configured playerId identifies the source
            // instead.
            outEventListener.onProgressUpdate(playerId, position, duration)
        }
    }
}
