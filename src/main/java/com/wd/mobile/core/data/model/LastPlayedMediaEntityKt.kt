/*
 * Converts a Media3 MediaItem into the entity kept in the media_history table, the reverse of
 * toMediaItem.
 */
package com.wd.mobile.core.data.model

import androidx.media3.common.MediaItem
import com.wd.mobile.core.ext.getAnalyticsId
import com.wd.mobile.core.ext.getEndTimeShow
import com.wd.mobile.core.ext.getFullscreenImage
import com.wd.mobile.core.ext.getMediaType
import com.wd.mobile.core.ext.getStartTimeShow

const val LAST_PLAYED_TABLE = "media_history"

/**
 * The string templates turn a null title, artist, URI or artwork into the text "null". A missing
 * extras bundle or station key gives an empty stationId.
 */
fun MediaItem.toLastPlayedMedia() = LastPlayedMediaEntity(
    mediaId = mediaId,
    analyticId = getAnalyticsId(),
    title = "${mediaMetadata.title}",
    description = "${mediaMetadata.artist}",
    contentUrl = "${localConfiguration?.uri}",
    mediaType = getMediaType().toMetadataInt(),
    thumbnail = "${mediaMetadata.artworkUri}",
    startTime = getStartTimeShow(),
    endTime = getEndTimeShow(),
    showImageUrl = getFullscreenImage(),
    stationId = mediaMetadata.extras?.getString("station_id", "") ?: ""
)
