/*
 * Wraps the service's ExoPlayer and, when Cast can be set up, keeps a CastPlayer beside it. Cast
 * session callbacks call handOver, which copies the current item, position and play intent across
 * and stops the source.
 */
package com.velvatix.mobile.core.audio.player

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.MediaItemConverter
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import app.logging2.AppLogger
import com.google.android.gms.cast.framework.CastContext
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The player the media session plays through: the service's ExoPlayer. While a Cast session is
 * on, the current item moves to the Cast device at its position and the local player stops; when
 * the Cast session ends, playback comes back to the local player where the Cast device left it.
 * Without Cast (no Play services or no Cast options) only the local player is used.
 */
@OptIn(UnstableApi::class)
class PlaybackSession @Inject constructor(
    private val exoPlayer: ExoPlayer,
    @ApplicationContext context: Context,
    converter: MediaItemConverter,
) : ForwardingPlayer(exoPlayer) {

    /**
     * Any exception from getting the shared CastContext leaves castPlayer null, and every later
     * use goes through ?., so Cast is then skipped.
     */
    private val castPlayer: CastPlayer? =
        try {
            CastPlayer(CastContext.getSharedInstance(context), converter)
        } catch (e: Exception) {
            AppLogger.instance.debugWithTag("PlaybackSession", "Cast unavailable: ${e.message}")
            null
        }

    init {
        castPlayer?.setSessionAvailabilityListener(
            object : SessionAvailabilityListener {
                override fun onCastSessionAvailable() {
                    handOver(exoPlayer, castPlayer)
                }

                override fun onCastSessionUnavailable() {
                    handOver(castPlayer, exoPlayer)
                }
            },
        )
    }

    private fun handOver(from: Player, to: Player) {
        // With no current item, nothing moves and the source player is not stopped.
        val item = from.currentMediaItem ?: return
        // A negative position is raised to 0, e.g. -5 becomes 0, so the target starts at the
        // beginning.
        val position = from.currentPosition.coerceAtLeast(0L)
        // Read before stop(), so the target plays on only if the source was set to play.
        val playWhenReady = from.playWhenReady
        from.stop()
        // Only the current item moves; any other items in the source's playlist are not carried
        // over.
        to.setMediaItem(item, position)
        to.playWhenReady = playWhenReady
        to.prepare()
    }

    override fun release() {
        // The listener is cleared first, so no handover starts while the players are being
        // released.
        castPlayer?.setSessionAvailabilityListener(null)
        castPlayer?.release()
        super.release()
    }
}
