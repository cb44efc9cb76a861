/*
 * Room queries for the cached podcasts table: bulk replace, observable lists of all rows or rows
 * for one brand, and a one-shot lookup by id.
 */
package com.wd.mobile.player.media.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.wd.mobile.core.data.model.podcasts.PodcastsEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface PodcastsDao {
    @Query("DELETE FROM podcasts")
    suspend fun clearAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(podcasts: List<PodcastsEntity>)

    /**
     * Deleting and inserting in one transaction means observers of the podcasts flows never see
     * the empty table between the two steps.
     */
    @Transaction
    suspend fun clearAllAndInsert(podcasts: List<PodcastsEntity>) {
        clearAll()
        insertAll(podcasts)
    }

    @Query("SELECT * FROM podcasts")
    fun getPodcasts(): Flow<List<PodcastsEntity>>

    @Query("SELECT * FROM podcasts WHERE brand_id = :brandId")
    fun getPodcastsByBrandId(brandId: String): Flow<List<PodcastsEntity>>

    @Query("SELECT * FROM podcasts WHERE id = :podcastId")
    suspend fun getPodcastsByPodcastId(podcastId: String): PodcastsEntity
}
