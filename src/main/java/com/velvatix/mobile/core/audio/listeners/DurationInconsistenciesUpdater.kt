/*
 * Records each media item's duration in the TimeMapDao table, keyed by the item's URI, whenever
 * the attached player reaches the ready state. attachPlayer must be called first to register the
 * listener, and detachPlayer unregisters it and drops the player reference. Duration and position
 * are captured on the callback's thread, and the database read and write then run in the service
 * scope on the injected IO dispatcher.
 */
package com.velvatix.mobile.core.audio.listeners

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.audio.media.contentType
import app.media.isLive
import app.storage.keys.MediaPlaybackEntity
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.database.dao.TimeMapDao
import dagger.hilt.android.scopes.ServiceScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dispatchers.DispatcherQualifier
import scopes.ServiceScope

@ServiceScoped
class DurationInconsistenciesUpdater @Inject constructor(
    private val dao: TimeMapDao,
    @ServiceScope private val serviceScope: CoroutineScope,
    @DispatcherQualifier(VelvaTixDispatcher.IO) private val dispatcher: CoroutineDispatcher,
) : Player.Listener {

    private var player: Player? = null

    fun attachPlayer(player: Player) {
        this.player = player
        player.addListener(this)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            val player = player ?: return
            val item = player.currentMediaItem ?: return

            // Both values are read here, outside the coroutine, so they are the ones seen when the
            // ready state was reported.
            val duration = player.duration
            val position = player.currentPosition
            // Live content and an unknown duration (C.TIME_UNSET) are skipped, so nothing is
            // stored for them.
            if (item.contentType.isLive() || duration == C.TIME_UNSET) return

            serviceScope.launch(dispatcher) {
                val uri = item.localConfiguration?.uri.toString()
                if (uri.isEmpty()) return@launch

                val mediaPlaybackEntity = dao.getById(uri)
                // A missing row gets both position and duration. An existing row is rewritten only
                // when its duration differs, and it keeps its stored position: a stored 180000
                // against a reported 182500 becomes 182500. Equal durations write nothing.
                when {
                    mediaPlaybackEntity == null -> dao.insert(
                        MediaPlaybackEntity(
                            episodeUrl = uri,
                            position = position,
                            duration = duration
                        )
                    )

                    mediaPlaybackEntity.duration != duration -> dao.insert(
                        mediaPlaybackEntity.copy(
                            duration = duration
                        )
                    )
                }
            }
        }
    }

    fun detachPlayer() {
        player?.removeListener(this)
        player = null
    }
}
