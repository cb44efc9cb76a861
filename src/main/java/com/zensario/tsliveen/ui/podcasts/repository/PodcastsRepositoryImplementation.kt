/*
 * Serves podcast and episode data by combining a remote podcast service with local DAOs, with
 * callers reading mostly from the database. initialize pulls the discovery catalogue from the
 * service and replaces the stored podcasts, which getPodcastsDiscovery then groups and orders by
 * brand. Episode lists page from the DAO while a remote mediator loads pages from the service into
 * the database. Service failures are logged and swallowed rather than rethrown.
 */
package com.zensario.tsliveen.ui.podcasts.repository

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.zensario.tsliveen.R
import com.wd.mobile.core.data.model.MediaPlaybackEntity
import com.wd.mobile.core.data.model.podcasts.EpisodesEntity
import com.wd.mobile.core.data.model.podcasts.PodcastsDiscovery
import com.wd.mobile.core.data.model.podcasts.PodcastsEntity
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.api.PodcastsService
import com.wd.mobile.core.domain.repository.podcasts.PodcastsRepository
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.player.media.data.EpisodesDao
import com.wd.mobile.player.media.data.MediaDatabase
import com.wd.mobile.player.media.data.PodcastsDao
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance, so the brand order array is read from resources once, at construction.
 */
@Singleton
class PodcastsRepositoryImplementation @Inject constructor(
    @ApplicationContext private val context: Context,
    private val podcastsService: PodcastsService,
    private val episodesDao: EpisodesDao,
    private val db: MediaDatabase,
    private val podcastsDao: PodcastsDao,
    @Dispatcher(WirelessDispatcher.IO) private val dispatcher: CoroutineDispatcher
) : PodcastsRepository {

    /**
     * Brand ids in the order the discovery list is sorted by; brands not listed here are left out
     */
    private val brandIdsOrderList = context.resources.getStringArray(R.array.brand_ids_sort_order)

    @OptIn(ExperimentalPagingApi::class)
    override fun getPodcastEpisodes(podcastId: String): Flow<PagingData<EpisodesEntity>> {
        // The DAO is the paging source; the mediator writes further pages from the service into
        // the database when loaded data runs out.
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
            ),
            remoteMediator = EpisodesRemoteMediator(
                podcastId = podcastId, db = db, podcastsService = podcastsService
            ),
            pagingSourceFactory = { episodesDao.pagedEpisodes(podcastId) }
        ).flow
    }

    override fun getPodcasts(brandId: String): Flow<List<PodcastsEntity>> {
        return podcastsDao.getPodcastsByBrandId(brandId)
    }

    /**
     * Returns the fetched episode after storing it locally, or null on any exception.
     */
    override suspend fun fetchEpisodeById(podcastId: String, episodeId: String): EpisodesEntity? =
        try {
            podcastsService.getEpisode(podcastId = podcastId, episodeId = episodeId).episode.toEpisode(
                podcastsId = podcastId
            ).apply {
                // The insert runs inside the try, so a database failure also yields null even
                // though the fetch succeeded.
                episodesDao.insert(this)
            }
        } catch (ex: Exception) {
            // Exceptions without a message are dropped silently.
            ex.message?.let { logDebug("PodcastsRepository", it) }
            null
        }

    override suspend fun getEpisodeById(episodeId: String): EpisodesEntity? =
        episodesDao.getEpisodeById(episodeId)

    override suspend fun getEpisodeProgress(episodeUrl: String): MediaPlaybackEntity? =
        episodesDao.getEpisodeProgress(episodeUrl)

    override suspend fun getPodcastById(podcastId: String): PodcastsEntity? =
        podcastsDao.getPodcastsByPodcastId(podcastId)

    /**
     * Groups keep the DAO's row order. Example: rows with brands A, B, A and order list B, C, A
     * give the B group then the A group; C has no rows and is skipped.
     */
    override fun getPodcastsDiscovery(): Flow<List<PodcastsDiscovery>> =
        podcastsDao.getPodcasts().mapLatest { list ->
            list.groupBy {
                it.brandId
            }.mapValues { brands ->
                PodcastsDiscovery(
                    brandId = brands.key,
                    podcasts = brands.value
                )
            }.let { discoveries ->
                brandIdsOrderList.mapNotNull { discoveries[it] }
            }
        }

    override suspend fun initialize() {
        // Runs the network call and database write on the IO dispatcher.
        withContext(dispatcher) {
            try {
                val request = podcastsService.getPodcastsDiscovery()
                val list: MutableList<PodcastsEntity> = mutableListOf()
                request.forEach {
                    list.addAll(it.toPodcasts())
                }
                // Stored rows are replaced only after the whole response is mapped, so an earlier
                // failure leaves the old podcasts in place.
                podcastsDao.clearAllAndInsert(list)
            } catch (ex: Exception) {
                ex.message?.let { logDebug("PodcastsRepository", it) }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
