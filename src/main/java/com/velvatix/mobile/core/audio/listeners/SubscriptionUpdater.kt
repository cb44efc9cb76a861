/*
 * Refreshes a media library session in two steps. First it tells connected controllers that the
 * live root's children changed. Then, in a coroutine on the service scope, it fetches a fresh
 * MediaItem for the playing item's id from mediaItemProvider. That item's id and metadata are
 * written into the current item at the current index. updateJob keeps the most recent launch so
 * cancelUpdate can cancel it.
 */
package com.velvatix.mobile.core.audio.listeners

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaLibraryService
import app.duration.MediaId
import com.velvatix.mobile.core.audio.session.MediaItemProvider
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import dagger.hilt.android.scopes.ServiceScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dispatchers.DispatcherQualifier
import scopes.ServiceScope

@ServiceScoped
@OptIn(UnstableApi::class)
class SubscriptionUpdater @Inject constructor(
    private val mediaItemProvider: MediaItemProvider,
    @ServiceScope private val serviceScope: CoroutineScope,
    @DispatcherQualifier(VelvaTixDispatcher.Main) private val mainDispatcher: CoroutineDispatcher
) {
    /**
     * Holds only the job from the most recent update call, and cancelUpdate cancels just that one.
     */
    private var updateJob: Job? = null

    fun update(
        mediaSession: MediaLibraryService.MediaLibrarySession
    ) {
        // The notification is sent synchronously before the coroutine starts, so it goes out even
        // if the job is cancelled later.
        setSessionCommands(mediaSession)
        updateJob = serviceScope.launch {
            updateCurrentMediaItem(mediaSession)
        }
    }

    fun cancelUpdate() {
        updateJob?.cancel()
        updateJob = null
    }

    private fun setSessionCommands(
        session: MediaLibraryService.MediaLibrarySession
    ) {
        // Tells connected controllers that the live root's children have changed
        session.notifyChildrenChanged(MediaId.LiveRoot().rootId, Int.MAX_VALUE, null)
    }

    private suspend fun updateCurrentMediaItem(
        session: MediaLibraryService.MediaLibrarySession
    ) {
        // Player calls must run on the player's application thread, so the read and replace both
        // happen inside the main-dispatcher block.
        withContext(mainDispatcher) {
            // If nothing is playing, or the provider has no item for this id, the block returns
            // early and leaves the player untouched.
            val currentItem = session.player.currentMediaItem ?: return@withContext
            val updatedItem = mediaItemProvider.getItem(currentItem.mediaId) ?: return@withContext
            replaceCurrentMediaItem(session, currentItem, updatedItem)
        }
    }

    private fun replaceCurrentMediaItem(
        session: MediaLibraryService.MediaLibrarySession,
        currentItem: MediaItem,
        updatedItem: MediaItem,
    ) {
        // buildUpon keeps every other field of the playing item, such as its URI, and changes only
        // the id and metadata.
        val metadataUpdatedItem = currentItem.buildUpon()
            .setMediaId(updatedItem.mediaId)
            .setMediaMetadata(updatedItem.mediaMetadata)
            .build()
        // The index is read on the same main-thread pass as the current item, so both refer to the
        // same playlist entry.
        session.player.replaceMediaItem(
            session.player.currentMediaItemIndex,
            metadataUpdatedItem,
        )
    }
}
