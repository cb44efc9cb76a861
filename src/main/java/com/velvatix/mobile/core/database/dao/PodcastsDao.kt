/*
 * Room access to podcasts and their discovery rails: inserts replace rows by key, and reads return
 * one podcast, one brand's rail or a flow of all rails. toDiscoveries groups flat view rows by
 * brand, keeping the first-seen brand order and the row order, and names each rail after its first
 * row. For example, rows b1/p1, b2/p3, b1/p2 give b1 with p1 and p2, then b2 with p3, and an empty
 * list gives no rails.
 */
package com.velvatix.mobile.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.podcast.db.PodcastBrand
import app.podcast.db.PodcastDiscoveryCrossRef
import app.podcast.db.PodcastDiscoveryWithPodcasts
import app.podcast.db.PodcastEntity
import app.podcast.db.PodcastSummaryView
import kotlinx.coroutines.flow.Flow

/**
 * Podcasts and the discovery rails (brands) they are shown in.
 */
@Dao
interface PodcastsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(podcasts: List<PodcastEntity>)

    /**
     * Replaces the rails, the podcasts and the links between them in one transaction, so readers
     * never see a rail without its podcasts.
     */
    @Transaction
    suspend fun upsertDiscovery(
        discovery: List<PodcastBrand>,
        podcasts: List<PodcastEntity>,
        episodes: List<PodcastDiscoveryCrossRef>,
    )

    /**
     * Returns null when no podcast has that id.
     */
    @Query("SELECT * FROM Podcasts WHERE id = :podcastId")
    suspend fun getPodcastById(podcastId: String): PodcastEntity?

    @Query("SELECT * FROM DiscoveryPodcastView WHERE disc_brand_id = :brandId")
    suspend fun getDiscoveryByBrandId(brandId: String): PodcastDiscoveryWithPodcasts

    /**
     * The flow emits again whenever the tables behind the view change.
     */
    @Query("SELECT * FROM DiscoveryPodcastView")
    fun getDiscoveriesWithPodcasts(): Flow<List<PodcastDiscoveryWithPodcasts>>
}

/**
 * Groups view rows (already ordered by brand and rail position) into one rail per brand.
 */
internal fun List<PodcastSummaryView>.toDiscoveries(): List<PodcastDiscoveryWithPodcasts> =
    groupBy { it.brandId }.map { (brandId, rows) ->
        PodcastDiscoveryWithPodcasts(
            brandId = brandId,
            displayName = rows.first().displayName,
            podcasts = rows.map { PodcastEntity(it.podcastId, it.imageUrl, it.title, it.description) },
        )
    }
