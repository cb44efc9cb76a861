/*
 * Flow members are for observing, and suspend members return one answer. Only sync and
 * getOrFetchEpisodeById are described as going to the API.
 */
package session

import com.velvatix.mobile.core.common.result.DataError
import data.result.ApiResult
import kotlinx.coroutines.flow.Flow
import podcast.model.Episode
import podcast.model.Podcast
import podcast.model.PodcastsDiscovery

/**
 * Podcast discovery (brand rails and their podcasts) and episodes, stored in the database and
 * refreshed from the API.
 */
interface CacheSource {
    /**
     * Fetches the discovery rails into the database.
     */
    suspend fun sync()

    /**
     * The rails, configured brands first in their configured order.
     */
    fun getPodcastsDiscovery(): Flow<List<PodcastsDiscovery>>

    /**
     * The return type is non-null, so there is no null answer for a brand.
     */
    suspend fun getPodcastsDiscoveryByBrandId(brandId: String): PodcastsDiscovery

    /**
     * Nullable, so observers must handle emissions that carry no episode.
     */
    fun getEpisodeByIdFlow(episodeId: String): Flow<Episode?>

    /**
     * Looks up a podcast by its id alone; null when there is no match.
     */
    suspend fun getPodcastById(podcastId: String): Podcast?

    suspend fun getEpisodeById(podcastId: String, episodeId: String): Episode?

    /**
     * The stored episode, else fetched from the API and stored (keeping any saved progress).
     */
    suspend fun getOrFetchEpisodeById(podcastId: String, episodeId: String): ApiResult<Episode, DataError.Network>
}
