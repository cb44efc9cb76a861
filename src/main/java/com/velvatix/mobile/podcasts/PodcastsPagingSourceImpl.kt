/*
 * Builds one podcast's episode list as a Pager whose items come only from the episodes DAO, each
 * row mapped to the domain Episode. EpisodesRemoteMediator gets the same podcast id, database and
 * service to load more. Each call makes a new Pager, so each returned flow has its own mediator
 * and paging state.
 */
package com.velvatix.mobile.podcasts

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.podcast.db.toDomain
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.network.VelvaTixService
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import podcast.model.Episode
import podcast.model.Podcast

/**
 * A podcast's episodes, newest first, paged from the database while [EpisodesRemoteMediator]
 * fetches the pages from the API.
 */
@OptIn(ExperimentalPagingApi::class)
class PodcastsPagingSourceImpl @Inject constructor(
    private val database: MediaDatabase,
    private val networkService: VelvaTixService,
) : PodcastsPagingProvider {
    /**
     * The page size is the network layer's PAGE_SIZE constant rather than a value set here.
     */
    override suspend fun getEpisodes(rss: Podcast): Flow<PagingData<Episode>> =
        Pager(
            config = PagingConfig(pageSize = RetrofitVelvaTixNetwork.PAGE_SIZE),
            remoteMediator = EpisodesRemoteMediator(rss.id, database, networkService),
        ) {
            // The Pager calls this factory again whenever it needs a fresh source, for example
            // after invalidation, so it must return a new DAO source each time.
            database.podcastEpisodesDao().pagingByPodcastId(rss.id)
        }.flow.map { page -> page.map { it.toDomain() } }
}
