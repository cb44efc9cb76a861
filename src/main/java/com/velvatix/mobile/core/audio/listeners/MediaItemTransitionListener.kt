/*
 * Tracks the player's current media item, publishing it through mediaItemFlow and saving it as the
 * last-played entry in MediaHistoryDao when it differs from the saved one. attachPlayer registers
 * the listener. Each transition updates the flow and starts a save job, replacing any earlier job.
 * detachPlayer cancels the pending save, resets the flow to null and unregisters from the player.
 */
package com.velvatix.mobile.core.audio.listeners

import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.audio.media.toLastPlayedMedia
import app.storage.keys.LastPlayedMediaEntity
import com.velvatix.mobile.core.database.dao.MediaHistoryDao
import dagger.hilt.android.scopes.ServiceScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import scopes.ServiceScope

@ServiceScoped
class MediaItemTransitionListener @Inject constructor(
    private val lastPlayedMediaDao: MediaHistoryDao,
    @ServiceScope private val serviceScope: CoroutineScope
) : Player.Listener {

    private var player: Player? = null
    private var job: Job? = null
    /**
     * Mutable backing state. Outside code sees it only through the read-only mediaItemFlow.
     */
    private val mediaItemState = MutableStateFlow<MediaItem?>(null)
    val mediaItemFlow: StateFlow<MediaItem?> = mediaItemState

    fun attachPlayer(player: Player) {
        this.player = player
        player.addListener(this)
    }

    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int
    ) {
        // Published before the save is started, so the flow reflects every transition, including a
        // null item, even when the save below is skipped.
        mediaItemState.value = mediaItem
        // An earlier save still running is cancelled so the newest item is the one persisted.
        job?.cancel()
        job = serviceScope.launch {
            val mediaItem = mediaItem ?: return@launch
            // Items that toLastPlayedMedia cannot convert (it returns null) are published but
            // never saved.
            val current = mediaItem.toLastPlayedMedia() ?: return@launch

            // The item is checked only against the single stored last-played row, so switching
            // back and forth between two items writes on every switch.
            val saved = lastPlayedMediaDao.getLastPlayed()
            val alreadyPersisted = isSameMedia(current, saved)
            if (alreadyPersisted) return@launch

            lastPlayedMediaDao.insert(current)
        }
    }

    // Query parameters are ignored when comparing content URLs.
    private fun isSameMedia(a: LastPlayedMediaEntity, b: LastPlayedMediaEntity?): Boolean {
        // With no saved row, the item always counts as new and is inserted.
        if (b == null) return false
        // URLs that differ only in their query string, such as ?t=1 versus ?t=2, compare equal. A
        // change in mediaId, showImageUrl or title still makes the media different and triggers an
        // insert.
        val aUri = a.contentUrl.toUri().buildUpon().clearQuery().build()
        val bUri = b.contentUrl.toUri().buildUpon().clearQuery().build()

        return a.mediaId == b.mediaId &&
                aUri == bUri &&
                a.showImageUrl == b.showImageUrl &&
                a.title == b.title
    }

    fun detachPlayer() {
        // Any save still in progress is cancelled before the state is cleared and the listener is
        // removed.
        job?.cancel()
        job = null
        mediaItemState.value = null
        player?.removeListener(this)
        player = null
    }
}
