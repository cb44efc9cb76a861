/*
 * Presents one player interface over either an AdPlayer or an ErrorSource media state, and each
 * public constructor sets only one of the two. For an AdPlayer, commands and queries are
 * forwarded, and listeners are registered with it directly. For an ErrorSource, a coroutine
 * started at construction collects its event flow and keeps only events whose playerId is in
 * idsToFilter. It updates the playing flag and the last event, then forwards each kept event to
 * the wrapped listeners. Queries fall back from one source to the other, or to fixed defaults, and
 * release stops whichever source is set.
 */
package ad.sdk

import calvelor.FilteredAdPlayerListener
import android.view.Surface
import app.util.getRemainingDuration
import com.ad.core.adBaseManager.AdEvent.AdEventKind
import com.ad.core.adBaseManager.AdEvent.AdEventKind.ManagerEvent
import com.ad.core.adBaseManager.AdEvent.AdEventKind.PlaybackEvent
import com.obleno.common.AdPlayer
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState
import com.obleno.core.ids.ListenerType
import androidx.annotation.VisibleForTesting
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mediaplayer.ErrorSource
import resources.SystemUtils

/**
 * Private, so callers build a proxy only through the two constructors below, each of which
 * supplies one source and leaves the other null.
 */
class ProxyPlayer private constructor(
    val adPlayer: AdPlayer?,
    val mediaPlayerState: ErrorSource?,
    val idsToFilter: List<String>,
    coroutineDispatcher: CoroutineDispatcher,
) {
    constructor(
        adPlayer: AdPlayer,
        coroutineDispatcher: CoroutineDispatcher = try {
            Dispatchers.Main.immediate
        } catch (e: Exception) {
            Dispatchers.Main
        }
    ) : this(adPlayer, null, emptyList(), coroutineDispatcher)

    constructor(
        mediaPlayerState: ErrorSource,
        idsToFilter: List<String>,
        coroutineDispatcher: CoroutineDispatcher = try {
            Dispatchers.Main.immediate
        } catch (e: Exception) {
            Dispatchers.Main
        }
    ) : this(adPlayer = null, mediaPlayerState, idsToFilter, coroutineDispatcher)

    private val playing = AtomicBoolean(false)
    /**
     * A new random id for each proxy, passed to every FilteredAdPlayerListener it creates.
     */
    val playerId = UUID.randomUUID().toString()
    @VisibleForTesting
    var job: Job? = null
    @VisibleForTesting
    var lastEvent: ErrorSource.ConfigItem? = null
    @VisibleForTesting
    val listeners = CopyOnWriteArrayList<FilteredAdPlayerListener>()
    val isPlaying: Boolean
        get() {
            // For a media state, the flag kept by dispatchEvent is used; otherwise the ad player's
            // status must be PLAYING.
            return if (mediaPlayerState != null) {
                playing.get()
            } else {
                adPlayer?.status() == AdPlayer.Status.PLAYING
            }
        }

    val isReady: Boolean
        get() = adPlayer?.isReady() ?: false

    val userAgent: String
        get() {
            // Builds "name/version appName/appVersion". With no ad player, the name is fixed and
            // the app version fills the player version, giving for example
            // "mediaPlayerStatePlayer/1.2 com.x/1.2". Without a context, both app parts read
            // "unknown".
            val context = AdSdkManager.appContext
            val appName = context?.packageName ?: "unknown"
            val appVer = context?.let { SystemUtils.getVersionName(it) } ?: "unknown"
            val name = adPlayer?.name ?: "mediaPlayerStatePlayer"
            val ver = adPlayer?.version ?: appVer
            return "$name/$ver $appName/$appVer"
        }

    init {
        // Only a media player state is observed here; an ad player reports to its listeners itself
        mediaPlayerState?.let {
            // The scope itself is not kept, so job is the only handle to this collection, and
            // release cancels it.
            job = CoroutineScope(coroutineDispatcher).launch {
                it.events.collect { event -> dispatchEvent(event) }
            }
        }
    }

    // Events of other player ids are ignored
    private fun dispatchEvent(event: ErrorSource.ConfigItem) {
        // With an empty idsToFilter, no event is ever dispatched.
        val index = idsToFilter.indexOfFirst { it == event.playerId }
        if (index != -1) {
            lastEvent = event
            // Playing and Resumed set the flag and Paused and Ended clear it; any other event
            // leaves the flag unchanged but is still stored and forwarded.
            if (event is ErrorSource.ConfigItem.Playing || event is ErrorSource.ConfigItem.Resumed) {
                playing.set(true)
            } else if (event is ErrorSource.ConfigItem.Paused || event is ErrorSource.ConfigItem.Ended) {
                playing.set(false)
            }
            listeners.forEach {
                it.dispatchPlayerEvent(event)
            }
        }
    }

    fun addListener(listener: PlayerListener) {
        // Wrappers are matched by the PlayerListener they hold, so adding the same listener twice
        // registers it only once.
        val existing = listeners.firstOrNull {
            it.outEventListener == listener
        }
        if (existing == null) {
            val filteredListener = FilteredAdPlayerListener(
                listener,
                if (mediaPlayerState != null) {
                    ListenerType.MEDIA_PLAYER_STATE
                } else {
                    ListenerType.AD_PLAYER
                },
                idsToFilter,
                playerId
            )
            listeners.add(filteredListener)
            // Only an ad player is given the wrapper; media-state events reach it through
            // dispatchEvent.
            adPlayer?.addListener(filteredListener)
        }
    }

    fun clearVideoSurface(
        videoSurface: Surface
    ) {
        adPlayer?.clearVideoSurface(videoSurface)
    }

    fun load(
        url: String
    ) {
        adPlayer?.load(url)
    }

    fun pause() {
        adPlayer?.pause()
    }

    fun play() {
        adPlayer?.play()
    }

    fun release() {
        if (mediaPlayerState != null) {
            job?.cancel()
        } else {
            adPlayer?.release()
        }
    }


    fun removeListener(
        listener: PlayerListener
    ) {
        val index = listeners.indexOfFirst {
            it.outEventListener == listener
        }
        if (index != -1) {
            // The ad player holds the wrapper, not the caller's listener, so the removed wrapper
            // is what gets passed on.
            val removedListener = listeners.removeAt(index)
            adPlayer?.removeListener(removedListener)
        }

    }

    fun reset() {
        adPlayer?.reset()
    }

    fun seekTo(
        position: Long
    ) {
        adPlayer?.seekTo(position)
    }

    fun setVideoSurface(
        videoSurface: Surface
    ) {
        adPlayer?.setVideoSurface(videoSurface)
    }

    fun setVolume(
        volume: Int
    ) {
        adPlayer?.setVolume(volume)
    }

    fun setVideoState(
        videoState: AdVideoState?
    ) {
        adPlayer?.setVideoState(videoState)
    }

    fun preload(
        url: String,
        position: Int,
    ) {
        adPlayer?.preload(url, position)
    }

    fun getStates(): List<PlayerState>? {
        // The ad player's states are returned when non-null; the media state is asked only
        // otherwise.
        adPlayer?.states()?.let {
            return it
        }
        mediaPlayerState?.states()?.let {
            return it
        }
        return null
    }

    fun stop() {
        adPlayer?.stop()
    }

    fun getVolume(): Float {
        adPlayer?.let {
            return it.volume
        }
        mediaPlayerState?.let {
            return it.volume()

        }
        return 0f
    }

    fun getPosition(): Duration {
        adPlayer?.let {
            // A media-state proxy has no position source here and always returns zero.
            return it.getRemainingDuration()
        }
        return Duration.ZERO
    }

    fun getDuration(): Duration {
        // Unlike the other queries, this one checks the media state first; a null duration from
        // the ad player becomes zero.
        mediaPlayerState?.let {
            return it.duration()
        }
        adPlayer?.let {
            return it.duration() ?: Duration.ZERO
        }
        return Duration.ZERO
    }

    fun getBufferedPosition(): Duration? {
        return adPlayer?.bufferedPosition()
    }

    fun getEnded(): Boolean {
        // With no ad player, playback counts as ended.
        return adPlayer?.isEnded() ?: true
    }

    fun getEventType(): AdEventKind {
        // Either a FAILED ad player status or a last media event of Failed gives a playback error;
        // every other case gives a manager error.
        return if (adPlayer?.status() == AdPlayer.Status.FAILED) {
            PlaybackEvent.PlaybackError
        } else if (lastEvent is ErrorSource.ConfigItem.Failed) {
            PlaybackEvent.PlaybackError
        } else {
            ManagerEvent.Error
        }
    }

    fun getCapabilities(): List<PlayerCapabilities>? {
        adPlayer?.capabilities()?.let {
            return it
        }
        mediaPlayerState?.capabilities()?.let {
            return it
        }
        return null
    }

    fun getBuffering(): Boolean {
        return adPlayer?.isBuffering() ?: false
    }

}
