package app.reel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table "reels", one row per id.
 */
@Entity(tableName = "reels")
data class ReelEntity(
    @PrimaryKey val id: String,
    val title: String,
    val videoUrl: String,
    val thumbnailImage: String,
    val dateUpdated: String,
    val stationId: String,
    val pageFetchedFrom: Int
)
