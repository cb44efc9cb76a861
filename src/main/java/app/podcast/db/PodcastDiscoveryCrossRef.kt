/*
 * Room entity that links a brand to a podcast, one row per pair, carrying an order index that
 * places the podcast within that brand's list.
 */
package app.podcast.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key lets each brand and podcast pair exist once, so inserting the same pair again
 * conflicts.
 */
@Entity(
    tableName = "PodcastDiscoveryCrossRef",
    primaryKeys = ["brand_id", "podcast_id"],
    indices = [Index(value = ["brand_id"])]
)
data class PodcastDiscoveryCrossRef(
    @ColumnInfo(name = "brand_id")
    val brandId: String,
    @ColumnInfo(name = "podcast_id")
    val podcastId: String,
    /**
     * ordering index
     */
    @ColumnInfo(name = "order_index")
    val orderIndex: Int
) {
    override fun toString() = "PodcastDiscoveryPodcastCrossRef(brandId=$brandId, podcastId=$podcastId, index=$orderIndex)"
}
