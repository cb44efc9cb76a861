/*
 * Turns play/pause changes of an attached Media3 player into analytics events. Each isPlaying
 * change, unless the current item's id matches MediaId.OfflineError().errorId, turns the current
 * MediaItem into a media model. It then builds parameters from that model, the player position and
 * a PLAY or STOP action, and tracks them as a PlayerEvent. Only when playback starts does it also
 * send a media event through branchTrackingUseCase, labelled by content type. attachPlayer must
 * come before any callbacks, and detachPlayer unregisters the listener and drops the player
 * reference.
 */
package com.velvatix.mobile.core.audio.listeners

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import analytics.TrackingEvent2
import analytics.tracking.TrackingEvent2 as BranchEvent
import app.audio.media.contentType
import app.audio.media.fromMediaItem
import app.audio.media.fromMinibar
import app.duration.MediaId
import app.media.MediaType
import com.velvatix.mobile.core.analytics.model.MediaAction
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.BranchEventUseCase
import com.velvatix.mobile.core.domain.usecase.BuildMediaAnalytics
import dagger.hilt.android.scopes.ServiceScoped
import javax.inject.Inject

@OptIn(UnstableApi::class)
@ServiceScoped
class AudioAnalyticsListener @Inject constructor(
    private val getAudioAnalyticsUseCase: BuildMediaAnalytics,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val branchTrackingUseCase: BranchEventUseCase,
) : Player.Listener {

    private var player: Player? = null

    fun attachPlayer(player: Player) {
        this.player = player
        player.addListener(this)
    }

    fun detachPlayer() {
        player?.removeListener(this)
        player = null
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // With no player or no current item the left side is null, so it never equals the error id
        // and the call goes through to trackPlayback, which then returns without tracking.
        if (player?.currentMediaItem?.mediaId != MediaId.OfflineError().errorId){
            trackPlayback(player?.currentMediaItem, isPlaying)
        }
    }

    private fun trackPlayback(
        mediaItem: MediaItem?,
        isPlaying: Boolean,
    ) {
        // The var field is copied into a local so the null check below smart-casts and later lines
        // keep seeing the same player.
        val player = player
        if (mediaItem == null || player == null) {
            return
        }

        val mediaAction = if (isPlaying) MediaAction.PLAY else MediaAction.STOP

        val media = mediaItem.fromMediaItem()
        // The position is read at the moment of the change, so a STOP event carries the point
        // where playback halted.
        val position = player.currentPosition

        val params = getAudioAnalyticsUseCase.buildParams(media, position, mediaAction)
        analyticsTrackingUseCase.track(TrackingEvent2.PlayerEvent(params))

        // For example, Live gives "Audio play live show", while any type other than Live or
        // Podcast gets the catch-up label.
        val eventPlayMedia = when (mediaItem.contentType) {
            MediaType.Live -> "Audio play live show"
            MediaType.Podcast ->   "Audio play podcast"
            else ->  "Audio play catch up show"
        }

        // A stop only produces the PlayerEvent above, and the label computed for it goes unused.
        if (isPlaying){
            branchTrackingUseCase.trackEvent(BranchEvent.MediaEvent(eventPlayMedia, mediaItem.fromMinibar))
        }
    }

}
