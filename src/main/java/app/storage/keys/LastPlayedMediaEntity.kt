package app.storage.keys

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Room entity for the media_history table (last played media). */
@Entity(tableName = "media_history")
data class LastPlayedMediaEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String = "last_played_media",
    @ColumnInfo(name = "media_id") val mediaId: String,
    @ColumnInfo(name = "analytic_id", defaultValue = "") val analyticId: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "sponsorText", defaultValue = "") val sponsorText: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "content_url") val contentUrl: String,
    @ColumnInfo(name = "mediaType", defaultValue = "0") val mediaType: Int,
    @ColumnInfo(name = "thumbnail") val thumbnail: String,
    @ColumnInfo(name = "startTime") val startTime: Long,
    @ColumnInfo(name = "endTime") val endTime: Long,
    @ColumnInfo(name = "showImageUrl", defaultValue = "") val showImageUrl: String,
    @ColumnInfo(name = "stationId", defaultValue = "") val stationId: String
)
