/*
 * Declares podcast data access: suspend lookups each return one podcast, episode or playback
 * record as a nullable value, and list queries return Flows of PagingData scoped by brand,
 * discovery or parent podcast.
 */
package com.wd.mobile.core.domain.repository.podcasts

import androidx.paging.PagingData
import com.wd.mobile.core.data.model.MediaPlaybackEntity
import com.wd.mobile.core.data.model.podcasts.EpisodesEntity
import com.wd.mobile.core.data.model.podcasts.PodcastsEntity

import kotlinx.coroutines.flow.Flow

interface PodcastsRepository {
    suspend fun initialize()
    /**
     * Needs the parent podcast id as well, whereas getEpisodeById takes only the episode id.
     */
    suspend fun fetchEpisodeById(podcastId: String, episodeId: String): EpisodesEntity?
    suspend fun getPodcastById(podcastId: String): PodcastsEntity?
    suspend fun getEpisodeById(episodeId: String): EpisodesEntity?
    fun getPodcasts(brandId: String): Flow<PagingData<PodcastsEntity>>
    fun getPodcastsDiscovery(): Flow<PagingData<PodcastsEntity>>
    fun getPodcastEpisodes(podcastId: String): Flow<PagingData<EpisodesEntity>>
    suspend fun getEpisodeProgress(episodeUrl: String): MediaPlaybackEntity?
}
