/*
 * Listens to a Media3 player and, when a feature flag allows, replaces a stream that lost its
 * network connection with a bundled offline audio message, then puts the interrupted item back.
 * attach registers the listener. onPlayerError reacts to connection failures by calling
 * playOfflineMessage, which saves the current item before swapping it out. The saved item is
 * reloaded either when the message ends (onPlaybackStateChanged) or when the collector started by
 * observeNetworkState sees an online status. The player, saved item, last error time and collector
 * job are shared mutable state that release resets; other errors are logged and shown as a toast.
 */
package com.velvatix.mobile.core.audio.listeners

import analytics.TrackingEvent2
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.velvatix.mobile.core.audio.session.create
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import network.PlayerState2
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ServiceScoped
import app.duration.MediaId
import java.time.Duration
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging2.AppLogger
import app.audio.media.stationId
import app.audio.media.typeCode
import app.media.MediaType
import dispatchers.DispatcherQualifier
import res.R
import scopes.ServiceScope
import app.services.EventFlowSource
import app.services.FeatureFlags

@ServiceScoped
class PlayerErrorListener @Inject constructor(
    @param:ApplicationContext
    private val context: Context,
    private val featureConfig: FeatureFlags,
    private val networkStatusRepository: EventFlowSource,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    @ServiceScope
    private val serviceScope: CoroutineScope,
    @DispatcherQualifier(VelvaTixDispatcher.Main)
    private val dispatcher: CoroutineDispatcher,
) : Player.Listener {
    /**
     * Set only by attach with the flag on and cleared by release; most calls below use safe calls,
     * so they do nothing while it is null.
     */
    private var player: Player? = null
    /**
     * Time the last offline message was triggered; null means none has played yet, so the next
     * connection failure plays one at once.
     */
    private var lastErrorTime: ZonedDateTime? = null
    /**
     * Item interrupted by the offline message, kept so it can be reloaded afterwards.
     */
    private var currentMediaItem: MediaItem? = null
    /**
     * The single network-status collector; each observeNetworkState call replaces it.
     */
    private var networkJob: Job? = null

    fun attach(player: Player) {
        // With the flag off the listener is never registered, so no errors or state changes reach
        // this class.
        if (featureConfig.isEnabled(FeatureFlag.IS_NETWORK_ERROR_AUDIO_ENABLED)) {
            this.player = player
            player.addListener(this)
        }
    }

    /**
     * Resets everything, including lastErrorTime, so after a new attach the first connection
     * failure plays the message immediately.
     */
    fun release() {
        networkJob?.cancel()
        networkJob = null
        lastErrorTime = null
        currentMediaItem = null
        player?.removeListener(this)
        player = null
    }

    fun observeNetworkState() {
        // Cancels any earlier collector so at most one can restore the item.
        networkJob?.cancel()
        networkJob =
            serviceScope.launch {
                networkStatusRepository.eventFlow.collect { status ->
                    when (status) {
                        is PlayerState2.OnlineState -> Unit
                        else -> return@collect
                    }
                    // Player calls are made on the injected Main dispatcher rather than the
                    // service scope's own context.
                    withContext(dispatcher) {
                        // With nothing saved, no item is reloaded, but the job is still cancelled
                        // below.
                        currentMediaItem?.let {
                            player?.setMediaItem(it)
                            player?.seekToDefaultPosition()
                            player?.prepare()
                            player?.playWhenReady = true
                        }
                    }
                    // Cancels this collecting job after the first OnlineState status (a network came back), so the
                    // interrupted item is restored once per observeNetworkState call.
                    networkJob?.cancel()
                }
            }
    }

    fun playOfflineMessage() {
        player?.let {
            // Saved before clearMediaItems so the original item survives the swap.
            currentMediaItem = it.currentMediaItem
            val imagePath =
                Uri.Builder()
                    .run {
                        scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        authority(context.packageName)
                        appendPath(context.resources.getResourceTypeName(R.drawable.ic_offline_outline))
                        appendPath(context.resources.getResourceEntryName(R.drawable.ic_offline_outline))
                        build()
                    }
            // Uses the OfflineError id that onPlaybackStateChanged matches on, keeps the
            // interrupted item's artwork and station id, and marks the new item as live media.
            val newMediaItem =
                create(
                    MediaId.OfflineError().errorId,
                    "",
                    true,
                    false,
                    uri = imagePath,
                    artworkUri = currentMediaItem?.mediaMetadata?.artworkUri,
                    extras =
                        bundleOf(
                            "station_id" to currentMediaItem?.stationId,
                        ),
                ).let { item ->
                    item.buildUpon()
                        .setMediaMetadata(item.mediaMetadata.buildUpon().setMediaType(MediaType.Live.typeCode()).build())
                        .build()
                }
            // Clearing first makes the offline message the only item in the playlist.
            it.clearMediaItems()
            it.setMediaItem(newMediaItem)
            it.prepare()
            it.playWhenReady = true
            trackOfflineMessagePlayed()
        }
    }

    fun trackOfflineMessagePlayed() {
        val event =
            hashMapOf(
                "event_navigation_action" to "navigation",
                "event_navigation_name" to "offline audio message played",
                "event_navigation_browsing_method" to "automated",
            )
        analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(event))
    }

    // Restores the interrupted item once the offline message has finished
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only STATE_ENDED is acted on, and only when the ending item carries the offline id, so a
        // normal track ending is left alone.
        when (playbackState) {
            Player.STATE_ENDED -> {
                with(player?.currentMediaItem?.mediaId) {
                    when (this) {
                        MediaId.OfflineError().errorId -> {
                            // The restored item is prepared but paused, since playWhenReady is
                            // false; playback resumes only if something else, such as the network
                            // collector, sets it to true.
                            player?.stop()
                            player?.playWhenReady = false
                            currentMediaItem?.also {
                                player?.setMediaItem(it)
                                player?.seekToDefaultPosition()
                                player?.prepare()
                            }
                        }

                        else -> return@with
                    }
                }
            }
        }
    }

    // network / server errors
    override fun onPlayerError(error: PlaybackException) {
        when (error.errorCode) {
            // Falling behind the live window plays no message; the player jumps back to the live
            // edge and prepares again.
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                player!!.seekToDefaultPosition()
                player!!.prepare()
            }

            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                val currentDate = ZonedDateTime.now()
                // Example: the first failure sets lastErrorTime and plays. The check below then
                // sees it equal to currentDate and skips, so nothing plays twice. A failure 12
                // minutes later gives 12 < 30 and is ignored. One 31 minutes later gives 31 >= 30,
                // resets the time and plays again.
                if (lastErrorTime == null) {
                    lastErrorTime = currentDate
                    playOfflineMessage()
                }
                // Repeat the offline message at most every 30 minutes
                lastErrorTime?.also {
                    if (it != currentDate && Duration.between(it, currentDate).toMinutes() >= 30) {
                        lastErrorTime = currentDate
                        playOfflineMessage()
                    }
                }
            }

            else -> {
                // Bad HTTP status and file-not-found errors show the connection error text; every
                // other code shows the generic playback error text.
                AppLogger.instance.errorWithTag("OfflineAudioListener", "Player error: ${error.errorCodeName}  ${error.errorCode}")
                Toast.makeText(
                    context,
                    when (error.errorCode) {
                        PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
                        PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
                        -> R.string.connection_error_message

                        else -> R.string.playback_error_description
                    },
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }
}
