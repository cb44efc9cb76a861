package app.podcast.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One discovery rail: a brand and the name it is shown under. Its podcasts are linked through
 * [PodcastDiscoveryCrossRef].
 */
@Entity(tableName = "PodcastDiscovery")
data class PodcastBrand(
    @PrimaryKey
    @ColumnInfo(name = "brand_id")
    val brandId: String,
    @ColumnInfo(name = "display_name")
    val displayName: String
)
