/*
 * Adapts a media3 Player to the ad SDK's AdPlayer interface. load, play, pause, seek and reset
 * drive the wrapped player, while a Player.Listener attached at construction turns changes in
 * playback state and play-when-ready into SDK status values and listener callbacks. The status,
 * started and completed fields are shared between that listener and reset(), and load() calls
 * reset() before each new creative. SDK listeners are held weakly in a concurrent queue, cleared
 * references are pruned on add and remove, and the same listeners also receive the stream's ICY
 * titles as metadata items. release() detaches from the player and drops every SDK listener.
 */
package com.velvatix.mobile.core.audio.obleno

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.metadata.icy.IcyInfo
import app.audio.media.toMediaItem
import app.config.ConfigRepository
import app.media.NbMedia
import com.obleno.common.AdPlayer
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

@OptIn(UnstableApi::class)
class ExternalAdPlayer(
    private val placeholderManager: ConfigRepository,
    private val player: Player
) : AdPlayer {

    /**
     * Set through setMedia and read by createMediaItem for the item's metadata, media id and
     * artwork lookup; release() sets it back to null.
     */
    var currentMedia: NbMedia? = null
        private set

    /**
     * Written by the branch logic in onEvents, then by updateStatus, and by reset(); status()
     * returns it as it stands.
     */
    private var status: AdPlayer.Status = AdPlayer.Status.UNKNOWN

    /**
     * preloaded and muted are only stored and handed back by the hint getters, but muted also
     * decides whether load() does anything.
     */
    private var preloaded: Boolean = false
    private var muted: Boolean = false
    /**
     * Becomes true only when the ended state is reported with playWhenReady already false; only
     * reset() clears it.
     */
    private var completed: Boolean = false
    /**
     * Set on the first move to PLAYING, so updateStatus reports PAUSED only once playback has
     * actually begun.
     */
    private var started: Boolean = false

    /**
     * Weak references keep this adapter from holding SDK listeners alive, and the concurrent queue
     * lets entries be removed while it is being iterated.
     */
    private val listeners = ConcurrentLinkedQueue<WeakReference<AdPlayer.Listener>>()


    override var volume: Float
        get() {
            return player.volume
        }
        set(value) {
            player.volume = value
        }

    override val name = "WDMedia3Player"

    override val version = "1.0.0"

    private val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {

            // Other event types, such as a position jump on its own, leave status untouched.
            if (events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) || events.contains(
                    Player.EVENT_PLAYBACK_STATE_CHANGED
                )
            ) {
                when (player.playbackState) {
                    Player.STATE_BUFFERING -> {
                        status = AdPlayer.Status.BUFFERING
                        listeners.forEach { it.get()?.onBufferingStarted() }
                    }

                    Player.STATE_READY -> {
                        // BUFFERING_FINISHED is reported only when leaving BUFFERING, so toggling
                        // play and pause while ready never fires it.
                        if (status == AdPlayer.Status.BUFFERING) {
                            // Notify listeners if playback was buffering
                            status = AdPlayer.Status.BUFFERING_FINISHED
                            listeners.forEach { it.get()?.onBufferingFinished() }
                        }
                        if (player.playWhenReady) {
                            // The old status tells a resume from a first play: PAUSED leads to
                            // onResume, while BUFFERING_FINISHED leads to onPlay.
                            val currentStatus = status
                            if (status != AdPlayer.Status.PLAYING) {
                                status = AdPlayer.Status.PLAYING
                                started = true
                                if (currentStatus == AdPlayer.Status.PAUSED) {
                                    listeners.forEach { it.get()?.onResume() }
                                } else {
                                    listeners.forEach { it.get()?.onPlay() }
                                }
                            }
                        } else {
                            // Notify listeners that playback was paused
                            if (status == AdPlayer.Status.PLAYING) {
                                status = AdPlayer.Status.PAUSED
                                listeners.forEach { it.get()?.onPause() }
                            }
                        }
                    }

                    Player.STATE_IDLE -> {
                        status = AdPlayer.Status.INITIALIZED
                    }

                    Player.STATE_ENDED -> {
                        // Clear playWhenReady first; the resulting event reports the finish
                        if (player.playWhenReady) {
                            player.playWhenReady = false

                        } else {
                            // This guard keeps onEnded to one call per ending, even if more events
                            // arrive while the player stays ended.
                            if (status != AdPlayer.Status.FINISHED) {
                                status = AdPlayer.Status.FINISHED
                                completed = true
                                listeners.forEach { it.get()?.onEnded() }
                            }
                        }
                    }
                }
                // Set after the notifications above, which read the status the player changed from
                // (media3 calls a listener's onPlaybackStateChanged before its onEvents).
                if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) updateStatus(player.playbackState)
            }
        }

        // Only ICY titles are passed on; other kinds of timed metadata are dropped by
        // streamTitles.
        override fun onMetadata(metadata: Metadata) = onStreamMetadata(streamTitles(metadata))

        private fun updateStatus(playbackState: Int) {
            // isPlaying is checked first and wins over every state check. The ended state matches
            // no branch, so the FINISHED status set above is kept.
            if (player.isPlaying) {
                status = AdPlayer.Status.PLAYING
            } else if (playbackState == Player.STATE_READY && !player.playWhenReady && started) {
                status = AdPlayer.Status.PAUSED
            } else if (playbackState == Player.STATE_IDLE) {
                status = AdPlayer.Status.INITIALIZED
            } else if (playbackState == Player.STATE_BUFFERING) {
                status = AdPlayer.Status.BUFFERING
            } else if (playbackState == Player.STATE_READY) {
                status = AdPlayer.Status.BUFFERING_FINISHED
            }
        }
    }

    init {
        // Attached for the object's whole lifetime; only release() removes it.
        player.addListener(playerListener)
    }

    /**
     * Hands the stream's timed titles (where the ad markers "adwData=..." travel) to the ad SDK's
     * listeners: heard from the player itself, or handed on by the playback session (a controller
     * hears no timed metadata).
     */
    fun onStreamMetadata(titles: List<String>) {
        val items = titles.map { AdPlayer.MetadataItem("title", it) }
        // Each title becomes one item keyed "title"; an empty list sends no callback at all.
        if (items.isNotEmpty()) listeners.forEach { it.get()?.onMetadata(items) }
    }

    companion object {
        /** The session's custom command that carries the stream's timed titles to its controllers. */
        const val STREAM_METADATA = "stream_metadata"

        /** The ICY titles of the stream's timed metadata. */
        fun streamTitles(metadata: Metadata): ArrayList<String> =
            (0 until metadata.length()).mapNotNullTo(ArrayList()) { (metadata[it] as? IcyInfo)?.title }
    }

    /**
     * A listener equal to one already held is ignored, so each listener receives every callback
     * once.
     */
    override fun addListener(listener: AdPlayer.Listener) {
        this.removeClearedListeners()
        for (l in listeners) {
            if (l.get() == listener) {
                return
            }
        }
        listeners.add(WeakReference(listener))
    }

    fun createMediaItem(url: String): MediaItem {

        // The artwork is looked up even when there is no current media, in which case a null
        // station id is passed.
        val artUri =  placeholderManager.getArticle(currentMedia?.stationIdValue).artworkUri

         // With a current media, its item is kept and only the URI is swapped for the creative
         // URL. Otherwise a bare item is built with the id "[NO_MEDIA]" and metadata marked
         // browsable but not playable.
         return  (currentMedia?.toMediaItem(artUri))
            ?.buildUpon()
            ?.setUri(url)?.build()
            ?: MediaItem.fromUri(url).buildUpon().apply {

                val metadata = MediaMetadata.Builder()
                    .setIsBrowsable(true)
                    .setIsPlayable(false)
                    .build()

                this.setMediaId(currentMedia?.mediaIdValue ?: "[NO_MEDIA]")

                this.setMediaMetadata(metadata)
            }.build()
    }

    private fun removeClearedListeners() {
        listeners.forEach { ref ->
            if (ref.get() == null) {
                // Removing during forEach works because the queue's iterator tolerates changes
                // made while it runs.
                listeners.remove(ref)
            }
        }
    }

    fun setMedia(medium: NbMedia) {
        currentMedia = medium
    }

    override fun duration(): Duration? {
        val dur = player.duration
        // An unknown duration comes back as C.TIME_UNSET and is returned as null; for example,
        // 30000 becomes 30 seconds.
        return if (dur != C.TIME_UNSET) dur.milliseconds else null
    }

    override fun states(): List<PlayerState> {
        // Only device mute is reported here; a volume of 0 does not count as MUTED.
        return if (player.isDeviceMuted) { listOf(PlayerState.MUTED) } else { listOf() }
    }

    private val capabilities = listOf(PlayerCapabilities.MUTE)

    override fun capabilities(): List<PlayerCapabilities> {
        return capabilities
    }

    override fun status(): AdPlayer.Status {
        return status
    }

    override fun currentTime(): Duration {
        return player.currentPosition.milliseconds
    }

    override fun isEnded(): Boolean {
        return completed
    }

    override fun getEnqueueEnabledHint(): Boolean {
        return muted
    }

    override fun getCacheAssetsHint(): Boolean {
        return preloaded
    }

    override fun load(creativeUrlString: String) {
        // While the enqueue hint is set, load does nothing at all: it does not reset and sets no
        // new item.
        if (!getEnqueueEnabledHint()) {
            // Calling reset first clears started and completed, so the new creative's events start
            // from INITIALIZED.
            reset()
            player.setMediaItem(createMediaItem(creativeUrlString))
            player.prepare()
        }
    }

    override fun pause() {
        // pause and play only change playWhenReady; the callbacks follow once the player reports
        // the change.
        player.playWhenReady = false
    }

    override fun play() {
        player.playWhenReady = true
    }

    override fun release() {
        currentMedia = null
        // Listeners are cleared before the player listener is detached, so any late event finds no
        // one left to notify.
        listeners.clear()
        player.removeListener(playerListener)
        super.release()
    }

    override fun removeListener(listener: AdPlayer.Listener) {
        this.removeClearedListeners()
        // Only the first match is removed, which is enough because addListener never stores
        // duplicates.
        for (l in listeners) {
            if (l.get() == listener) {
                listeners.remove(l)
                break
            }
        }
    }

    override fun reset() {
        // Ensure playWhenReady is set to false to stop playback
        player.playWhenReady = false
        // Remove any media items to clear the player state
        player.clearMediaItems()
        // Update the internal status to INITIALIZED
        status = AdPlayer.Status.INITIALIZED
        // No callback is sent for this reset of status; listeners learn about state changes only
        // through later player events.
        started = false
        completed = false


    }

    override fun seekTo(position: Duration) {
        // Any part of the position smaller than a whole millisecond is dropped.
        player.seekTo(position.inWholeMilliseconds)
    }

    override fun setEnqueueEnabledHint(muted: Boolean) {
        this.muted = muted
    }

    override fun setCacheAssetsHint(preloaded: Boolean) {
        this.preloaded = preloaded
    }

    /**
     * Playback and state stay as they were; only pause or reset actually halt the player.
     */
    override fun stop() {
        // Intentionally does nothing
    }


}
