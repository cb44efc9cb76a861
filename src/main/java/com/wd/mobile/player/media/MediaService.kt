package com.wd.mobile.player.media

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.room.withTransaction

import com.wd.mobile.core.data.model.MediaPlaybackEntity
import com.wd.mobile.core.data.model.toLastPlayedMedia
import com.wd.mobile.core.domain.live.LiveStation
import com.wd.mobile.core.ext.getMediaType
import com.wd.mobile.core.ext.setEndTimeShow
import com.wd.mobile.core.model.MediaType

suspend fun MediaService.saveLastPlayedMedia(
    currentMediaItem: MediaItem,
    playerDuration: Long,
    currentPosition: Long,
) {
    // Live items only record which item was last played; no playback position is kept for them.
    if (currentMediaItem.getMediaType() == MediaType.Live) {
        val lastPlayedMediaEntity = currentMediaItem.toLastPlayedMedia()
        lastPlayedMediaDao.insert(lastPlayedMediaEntity)
    }
    // Position is saved only for podcasts and catch-up, and only once the player knows the
    // duration (not C.TIME_UNSET).
    if (playerDuration != C.TIME_UNSET &&
        (currentMediaItem.getMediaType() == MediaType.Podcast || currentMediaItem.getMediaType() == MediaType.CatchUp)
    ) {
        val mediaPlaybackEntity =
            MediaPlaybackEntity(
                currentMediaItem.mediaId,
                currentPosition,
                playerDuration,
            )
        // 创建MediaItem转换函数
        val convertMediaItem: (MediaItem) -> MediaItem = {
            if (it.getMediaType() == MediaType.Podcast) {
                // Only podcasts are rewritten with the player duration before saving; catch-up
                // items pass through unchanged.
                it.setEndTimeShow(playerDuration)
            } else {
                it
            }
        }
        db.withTransaction {
            saveMediaPlaybackInTransaction(mediaPlaybackEntity, convertMediaItem(currentMediaItem))
        }
    }
}

fun MediaService.notifyStationsChanged(stations: List<LiveStation>) {
    getMediaLibrarySession().notifyChildrenChanged("[Auto]", stations.size, null)
}

fun MediaService.refreshMediaItems() {
    refreshCurrentMediaItem()
}
