/*
 * Caches podcast discovery data from the network service in the Room database and serves it back
 * as flows and suspend lookups mapped to domain models. sync pulls the whole discovery list and
 * stores brands, podcast summaries and items in one DAO call, while the read methods query or
 * observe the DAOs. getOrFetchEpisodeById checks the cache first and refreshes discovery when the
 * parent podcast is missing. It then fetches the episode, stores it with a playback record in one
 * transaction and reads it back, turning failures into DataError.Network values.
 */
package com.velvatix.mobile.core.data.repository

import androidx.room.withTransaction
import app.config.ConfigRepository
import app.evvanor.toPodcastBrand
import app.evvanor.toPodcastEpisode
import app.evvanor.toPodcastItems
import app.evvanor.toPodcastSummaries
import app.logging2.AppLogger
import app.podcast.db.PodcastDiscoveryWithPodcasts
import app.podcast.db.toDomain
import app.podcast.db.toPodcast
import app.storage.keys.toMediaPlaybackEntity
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.database.dao.PodcastEpisodesDao
import com.velvatix.mobile.core.database.dao.PodcastsDao
import com.velvatix.mobile.core.database.dao.TimeMapDao
import com.velvatix.mobile.core.network.VelvaTixService
import dispatchers.DispatcherQualifier
import session.CacheSource
import data.result.ApiResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import podcast.model.Episode
import podcast.model.Podcast
import podcast.model.PodcastsDiscovery
import retrofit2.HttpException

@Singleton
class PodcastsRepositoryImplementation @Inject constructor(
    private val api: VelvaTixService,
    private val db: MediaDatabase,
    placeholderManager: ConfigRepository,
    @param:DispatcherQualifier(VelvaTixDispatcher.IO)
    private val dispatcher: CoroutineDispatcher
) : CacheSource {

    /**
     * Read once when the singleton is built, so getPodcastsDiscovery orders brands by this value
     * for the repository's whole lifetime.
     */
    private val placeholderIds = placeholderManager.getAllBrands()
    private val podcastEpisodesDao: PodcastEpisodesDao = db.podcastEpisodesDao()
    private val podcastsDao: PodcastsDao = db.podcastsDao()
    private val timeMapDao: TimeMapDao = db.timeMapDao()


    /**
     * Any exception is logged and swallowed, so callers get no signal of failure. All three entity
     * lists come from the same response and are written in a single upsert.
     */
    override suspend fun sync() = withContext(dispatcher) {
        try {
            val data = api.getPodcastsDiscovery()
            val podcastDiscoveryEntities = data.map { it.toPodcastBrand() }
            val podcastEntities = data.flatMap { it.toPodcastSummaries() }
            val brandPodcast = data.flatMap { it.toPodcastItems() }
            podcastsDao.upsertDiscovery(
                discovery = podcastDiscoveryEntities,
                podcasts = podcastEntities,
                episodes = brandPodcast
            )
        } catch (e: Exception) {
            AppLogger.errorWithTag(TAG, e.message)
        }
    }

    override fun getPodcastsDiscovery(): Flow<List<PodcastsDiscovery>> =
        getDiscoveriesWithPodcasts()
            .mapLatest { list ->
                val items = list.map(PodcastDiscoveryWithPodcasts::toDomain)
                // associateBy keeps the last item for a repeated brand. For example, configured
                // brands [B, A] and stored brands [A, C, B] give [B, A, C]. A configured brand
                // with no stored data is dropped by mapNotNull.
                val byBrand = items.associateBy { it.brand }
                // Configured brands come first, in their configured order
                val ordered = placeholderIds.mapNotNull { blr -> byBrand[blr] }
                val selectedBlrs = ordered.mapTo(mutableSetOf()) { it.brand }
                // Filtering by brand rather than by item also removes earlier duplicates of a
                // configured brand from the tail.
                ordered + items.filterNot { it.brand in selectedBlrs }
            }

    override suspend fun getPodcastsDiscoveryByBrandId(brandId: String): PodcastsDiscovery =
        podcastsDao.getDiscoveryByBrandId(brandId).toDomain()

    override fun getEpisodeByIdFlow(episodeId: String): Flow<Episode?> =
        podcastEpisodesDao.observeEpisodeById(episodeId)
            .mapLatest { it?.toDomain() }

    override suspend fun getPodcastById(podcastId: String): Podcast? =
        podcastsDao.getPodcastById(podcastId)?.toPodcast()

    override suspend fun getEpisodeById(podcastId: String, episodeId: String): Episode? =
        podcastEpisodesDao.getEpisodeById(episodeId)?.toDomain()

    override suspend fun getOrFetchEpisodeById(
        podcastId: String,
        episodeId: String
    ): ApiResult<Episode, DataError.Network> = try {
        // The return inside let exits the whole function, so a cached episode skips every network
        // call.
        podcastEpisodesDao.getEpisodeById(episodeId)?.let { cachedEpisode ->
            return ApiResult.Success(cachedEpisode.toDomain())
        }

        val cachedPodcast = podcastsDao.getPodcastById(podcastId)
        if (cachedPodcast == null) {
            // sync() logs and swallows its own failures, so the episode fetch below still
            // runs when the discovery refresh fails.
            sync()
        }

        val episodeDto = api.getPodcastEpisode(podcastId, episodeId)
        val episodeEntity = episodeDto.toPodcastEpisode(podcastId)
        // Playback records are keyed by the episode URL and looked up before the transaction. The
        // insert below runs only when none exists, so an existing record is never replaced.
        val mediaPlayback = timeMapDao.getById(episodeEntity.url)
        val podcastEpisode = db.withTransaction {
            podcastEpisodesDao.upsertEpisode(episodeEntity)
            if (mediaPlayback == null) {
                timeMapDao.insert(episodeEntity.toMediaPlaybackEntity())
            }
            // Reading the row back returns what the database now holds. If it is missing, the !!
            // throws and the generic catch turns that into UNKNOWN.
            podcastEpisodesDao.getEpisodeById(episodeId)!!
        }

        ApiResult.Success(podcastEpisode.toDomain())
    } catch (e: HttpException) {
        // Retrofit raises HttpException for non-2xx responses. Only 403, 404 and 500 get their own
        // errors, so a 401, for example, becomes UNKNOWN.
        val error = when (e.code()) {
            403 -> DataError.Network.FORBIDDEN
            404 -> DataError.Network.NOT_FOUND
            500 -> DataError.Network.SERVER_ERROR
            else -> DataError.Network.UNKNOWN
        }
        ApiResult.Error(error)
    } catch (e: Exception) {
        AppLogger.errorWithTag(TAG, e.message)
        ApiResult.Error(DataError.Network.UNKNOWN)

    }

    /**
     * The identity mapLatest passes every DAO emission through unchanged.
     */
    fun getDiscoveriesWithPodcasts(): Flow<List<PodcastDiscoveryWithPodcasts>> =
        podcastsDao.getDiscoveriesWithPodcasts()
            .mapLatest { discoveries -> discoveries }

    companion object {
        private const val TAG = "PodcastsRepository"
    }
}
