/*
 * Defines a Room view that joins each discovery brand to its podcasts through the cross-reference
 * table, and Room fills PodcastSummaryView from it by the aliased column names.
 */
package app.podcast.db

import androidx.room.ColumnInfo
import androidx.room.DatabaseView

/**
 * One row per podcast of a discovery rail, in rail order.
 */
@DatabaseView(value = """
    SELECT 
        disc.brand_id AS disc_brand_id,
        disc.display_name AS disc_display_name,
        pod.id AS pod_id,
        pod.image_url AS pod_image_url,
        pod.podcast_title AS pod_podcast_title,
        pod.podcast_description AS pod_podcast_description,
        ref.order_index AS order_index
    FROM PodcastDiscovery AS disc
    INNER JOIN podcastdiscoverycrossref AS ref ON disc.brand_id = ref.brand_id
    INNER JOIN Podcasts AS pod ON pod.id = ref.podcast_id
    ORDER BY disc.brand_id, ref.order_index
""", viewName = "DiscoveryPodcastView")
/**
 * Each ColumnInfo name must equal an alias in the SELECT. The inner joins drop brands with no
 * linked podcasts and links to missing podcasts, and rows are sorted by brand id, not display
 * name, then by order_index.
 */
data class PodcastSummaryView(
    @ColumnInfo(name = "disc_brand_id")
    val brandId: String,
    @ColumnInfo(name = "disc_display_name")
    val displayName: String,
    @ColumnInfo(name = "pod_id")
    val podcastId: String,
    @ColumnInfo(name = "pod_image_url")
    val imageUrl: String,
    @ColumnInfo(name = "pod_podcast_title")
    val title: String,
    @ColumnInfo(name = "pod_podcast_description")
    val description: String,
    @ColumnInfo(name = "order_index")
    val orderIndex: Int
)
