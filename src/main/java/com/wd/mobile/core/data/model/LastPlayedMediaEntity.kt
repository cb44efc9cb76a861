/*
 * Stores a last-played media item as a Room row and rebuilds a Media3 MediaItem from it, carrying
 * show times, station, presenter image and analytics id through metadata extras. Every entity
 * built with the default id shares one fixed primary key.
 */
package com.wd.mobile.core.data.model

import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.wd.mobile.core.ext.toUri

@Entity(tableName = LAST_PLAYED_TABLE)
data class LastPlayedMediaEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String = "last_played_media",
    @ColumnInfo(name = "media_id") val mediaId: String,
    @ColumnInfo(name = "analytic_id", defaultValue = "") val analyticId: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "content_url") val contentUrl: String,
    @ColumnInfo(name = "mediaType", defaultValue = "0") val mediaType: Int,
    @ColumnInfo(name = "thumbnail") val thumbnail: String,
    @ColumnInfo(name = "startTime") val startTime: Long,
    @ColumnInfo(name = "endTime") val endTime: Long,
    @ColumnInfo(name = "showImageUrl", defaultValue = "") val showImageUrl: String,
    @ColumnInfo(name = "stationId", defaultValue = "") val stationId: String
) {

    /**
     * A null position is put into the extras bundle unchanged, so readers of "position" must
     * handle a missing value.
     */
    fun toMediaItem(position: Long?): MediaItem {
        // The artwork URI has its query string removed before it is stored in the metadata.
        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(title)
            .setArtist(description)
            .setArtworkUri(thumbnail.toUri().buildUpon().clearQuery().build())
            .setMediaType(mediaType)
            .setIsPlayable(true)
            .setIsBrowsable(false)
            .setExtras(
                bundleOf(
                    "live_show_start_time" to startTime,
                    "live_show_end_time" to endTime,
                    "position" to position,
                    "station_id" to stationId,
                    "fsp_presenter_image" to showImageUrl,
                    "analytics_id" to analyticId
                )
            )
            .build()
        // Playback uses the full contentUrl, but the media id is that URL without its query, so
        // items differing only in query parameters share an id; for example, a content URL ending
        // stream?t=1 gives an id ending stream.
        return MediaItem.fromUri(contentUrl)
            .buildUpon()
            .setMediaId(
                contentUrl.toUri()
                    .buildUpon()
                    .clearQuery()
                    .build().toString()
            )
            .setMediaMetadata(mediaMetadata)
            .build()

    }
}
