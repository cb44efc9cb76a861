package app.storage.keys

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Room entity for media playback records in time_map table. */
@Entity(tableName = "time_map")
data class MediaPlaybackEntity(
    @PrimaryKey @ColumnInfo(name = "id") val episodeUrl: String,
    @ColumnInfo(name = "time", defaultValue = "0") val position: Long,
    @ColumnInfo(name = "duration", defaultValue = "0") val duration: Long
)
