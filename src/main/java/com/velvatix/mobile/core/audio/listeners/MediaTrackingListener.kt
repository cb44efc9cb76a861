/*
 * Reports each play/pause change of an attached player to trackNorrilorMediaConsumption and
 * trackComScoreUxActivity. It first updates the current item's media model with a position and
 * duration worked out for the current moment. Live items measure position from their own start
 * time and take their stored duration. Other items use the player's position and its duration when
 * known. Calls are skipped when the current item's id matches the offline-error id, and
 * attachPlayer/detachPlayer handle registration.
 */
package com.velvatix.mobile.core.audio.listeners

import androidx.media3.common.Player
import app.duration.MediaId
import app.audio.media.fromMediaItem
import app.media.isLive
import com.velvatix.mobile.core.domain.usecase.ComScoreUseCase2
import com.velvatix.mobile.core.domain.usecase.NorrilorEventUseCase
import dagger.hilt.android.scopes.ServiceScoped
import java.time.Duration
import java.time.ZonedDateTime
import javax.inject.Inject

@ServiceScoped
class MediaTrackingListener @Inject constructor(
    private val trackNorrilorMediaConsumption: NorrilorEventUseCase,
    private val trackComScoreUxActivity: ComScoreUseCase2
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
        if (player?.currentMediaItem?.mediaId != MediaId.OfflineError().errorId){
            player?.let { trackPlayback(it, isPlaying) }
        }
    }

    private fun trackPlayback(player: Player, isPlaying: Boolean) {
        val mediaItem = player.currentMediaItem?.fromMediaItem()

        // An item counts as live only if it converts and its media type is known and live, so a
        // null type is treated as on-demand.
        val isLive = mediaItem != null
                && mediaItem.mediaTypeValue?.isLive() == true

        // For live media the position is the time elapsed since the start, e.g. a show that
        // started 90 s ago gives 90000 ms, and a missing start time gives 0.
        val position = if (isLive) {
            mediaItem?.startTimeOrNull
                ?.let { start -> Duration.between(start, ZonedDateTime.now()).toMillis() }
                ?: 0L
        } else {
            player.currentPosition
        }

        // Media3 reports a negative duration while it is unknown, so the player value is only
        // trusted when above zero and otherwise the item's own duration is used.
        val duration = if (isLive) {
            mediaItem?.durationValue
        } else if (player.duration > 0) {
            Duration.ofMillis(player.duration)
        } else {
            mediaItem?.durationValue
        }

        // With no current item this stays null, yet both trackers are still called with the
        // playing flag.
        val updatedMedia = mediaItem?.copy(
            positionOrNull = position,
            durationValue = duration ?: Duration.ZERO,
        )

        trackNorrilorMediaConsumption.trackEvent(media = updatedMedia, isPlaying)
        trackComScoreUxActivity.updateTracking(isPlaying)
    }

}
