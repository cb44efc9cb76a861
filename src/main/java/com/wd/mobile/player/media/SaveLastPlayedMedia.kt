/*
 * Stores the playback entity first, then the converted last-played item, each through its own DAO.
 */
package com.wd.mobile.player.media

import androidx.media3.common.MediaItem
import com.wd.mobile.core.data.model.MediaPlaybackEntity
import com.wd.mobile.core.data.model.toLastPlayedMedia

suspend fun MediaService.saveLastPlayedMedia(
    mediaPlaybackEntity: MediaPlaybackEntity,
    lastPlayed: MediaItem
) {
    mediaPlaybackDao.insert(mediaPlaybackEntity)
    lastPlayedMediaDao.insert(lastPlayed.toLastPlayedMedia())
}
