/*
 * Turns string media ids from a media session into Media3 MediaItems. Each entry point first
 * parses the id with MediaIds.parse. Fixed root entries are built locally through create.
 * Stations, episodes, schedule shows and live games are fetched from MediaDataSource and converted
 * with toMediaItem, which takes an artwork placeholder URI from the station config in
 * ConfigRepository. getChildren does the same for a parent's list and adds an override artwork URL
 * when isAuto is set.
 */
package com.velvatix.mobile.core.audio.session

import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import app.config.ConfigRepository
import app.player.MediaDataSource
import app.logging2.AppLogger
import app.audio.media.toMediaItem
import app.media.NbMedia
import app.duration.MediaId
import app.duration.MediaIds
import javax.inject.Inject

/**
 * Keeps no state of its own; each call goes through the injected data source and config
 * repository.
 */
@OptIn(UnstableApi::class)
class MediaItemProvider @Inject constructor(
    private val mediaDataSource: MediaDataSource,
    private val placeholderManager: ConfigRepository,
) {

    /* ------------------------------------------------------------------------------
     * Public methods
     * ------------------------------------------------------------------------------
     */

    suspend fun getChildren(
        parentId: String,
        isAuto: Boolean,
    ): List<MediaItem> {
        // An id that does not parse gives an empty list, not an error.
        val mediaId = MediaIds.parse(parentId) ?: return emptyList()

        return mediaDataSource.getChildren(mediaId, isAuto).map { item ->
            val stationConfig = placeholderManager.getStation(item.stationIdValue)
            // The station's auto thumbnail overrides the artwork only for auto requests; otherwise
            // null is passed.
            val autoArt = if (isAuto) stationConfig.autoThumbnailUrl else null

            item.toMediaItem(
                thumbnailPlaceholderUri = placeholderManager.getStation(item.stationIdValue).artworkUrlPlaceholder.toUri(),
                overrideArtworkUrl = autoArt
            )
        }
    }

    suspend fun getItem(
        id: String,
    ): MediaItem? {
        AppLogger.debugWithTag("MediaItemProvider", "id: $id")
        // An unparseable id gives null, while a parsed id of a kind not matched below gives
        // MediaItem.EMPTY, so callers can see two kinds of miss.
        val mediaId = MediaIds.parse(id) ?: return null

        return when (mediaId) {
            is MediaId.Root -> buildRootItem()
            is MediaId.LiveRoot -> buildFavoritesItem()
            is MediaId.PodcastRoot -> buildLiveItem()
            is MediaId.LiveShow -> getMediaItemWithArtwork(mediaId.stationKey) {
                // The station key both fetches the station and picks the artwork placeholder.
                mediaDataSource.getLiveStation(mediaId.stationKey)
            }

            is MediaId.PodcastEpisode -> getMediaItemWithArtwork("") {
                mediaDataSource.getEpisode(mediaId.podcastKey, mediaId.episodeKey)
            }

            is MediaId.ScheduleShow -> getMediaItemWithArtwork(mediaId.stationKey) {
                mediaDataSource.getSchedule(mediaId.stationKey, mediaId.showKey)
            }

            is MediaId.LiveGame -> getMediaItemWithArtwork(mediaId.stationKey) {
                mediaDataSource.getLiveGame(mediaId.stationKey, mediaId.streamKey)
            }

            else -> MediaItem.EMPTY
        }
    }

    /* ------------------------------------------------------------------------------
     * Private methods
     * ------------------------------------------------------------------------------
     */

    private suspend fun getMediaItemWithArtwork(
        stationId: String,
        getMedia: suspend () -> NbMedia?,
    ): MediaItem? {
        // If the fetch returns null, null is returned and the station config is never read.
        val item = getMedia()

        return item?.toMediaItem(
            thumbnailPlaceholderUri = placeholderManager.getStation(stationId).artworkUrlPlaceholder.toUri()
        )
    }

    /* ------------------------------------------------------------------------------
     * Roots
     * ------------------------------------------------------------------------------
     */

    fun buildRootItem(): MediaItem = create(
        mediaId = MediaId.Root().rootId,
        title = "",
        isBrowsable = true,
        isPlayable = false
    )

    /**
     * Unlike the other two root items, this one is playable but not browsable.
     */
    private fun buildLiveItem(): MediaItem = create(
        mediaId = MediaId.PodcastRoot().rootId,
        title = "",
        isBrowsable = false,
        isPlayable = true
    )

    fun buildFavoritesItem(): MediaItem = create(
        mediaId = MediaId.LiveRoot().rootId,
        title = "",
        isBrowsable = true,
        isPlayable = false
    )
}
