/*
 * Pages a podcast's episodes from the network into the Room database behind a Paging source of
 * PodcastEpisodeView rows. initialize uses the stored remote key's timestamp to decide whether to
 * refresh on start. load fetches one page, works out the next page from the total episode count
 * and the page size, and saves the key, episodes and new playback rows. The remote key row for the
 * query is the state shared between calls, since each append reads the nextPage that the previous
 * load stored.
 */
package com.velvatix.mobile.podcasts

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.evvanor.toPodcastEpisode
import app.podcast.db.EpisodeRemoteKeysEntity
import app.podcast.db.PodcastEpisodeView
import app.storage.keys.toMediaPlaybackEntity
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.database.dao.EpisodeRemoteKeysDao
import com.velvatix.mobile.core.database.dao.PodcastEpisodesDao
import com.velvatix.mobile.core.database.dao.TimeMapDao
import com.velvatix.mobile.core.network.VelvaTixService
import retrofit2.HttpException
import java.io.IOException
import java.time.Duration
import java.time.Instant

@ExperimentalPagingApi
class EpisodesRemoteMediator(
	private val query: String,
	private val db: MediaDatabase,
	private val service: VelvaTixService
) : RemoteMediator<Int, PodcastEpisodeView>() {

	private val episodeDao: PodcastEpisodesDao = db.podcastEpisodesDao()
	private val remoteKeyDao: EpisodeRemoteKeysDao = db.episodeRemoteKeysDao()
	private val playbackInfoDao: TimeMapDao = db.timeMapDao()

	companion object {
		const val initialPage = 1
	}

	/**
	 * Refresh every 15 mins.
	 */
	override suspend fun initialize(): InitializeAction {
		val currentTime = Instant.now()
		val remoteKey = remoteKeyDao.getByPodcastId(query)
		// For example, a key updated at 10:00 skips the refresh at 10:14 and launches it at 10:16.
		return if (remoteKey != null) {
			if (currentTime <= Instant.ofEpochSecond(remoteKey.lastUpdated)
					.plus(Duration.ofMinutes(15))
			) {
				InitializeAction.SKIP_INITIAL_REFRESH
			} else {
				InitializeAction.LAUNCH_INITIAL_REFRESH
			}
		} else {
			InitializeAction.LAUNCH_INITIAL_REFRESH
		}
	}

	override suspend fun load(
		loadType: LoadType,
		state: PagingState<Int, PodcastEpisodeView>
	): MediatorResult {
		return try {
			val pageKey = when (loadType) {
				LoadType.REFRESH -> null
				// Prepend always reports the end, so the list only grows forward from the first
				// page.
				LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
				LoadType.APPEND -> {
					val remoteKey = remoteKeyDao.getByPodcastId(query)
					// Appending stops when there is no key or its nextPage is null, which is what
					// the last page stores.
					remoteKey?.nextPage ?: return MediatorResult.Success(endOfPaginationReached = true)
				}
			}
			val page = pageKey ?: initialPage
			val dto = service.getPodcastEpisodes(
				podcastId = query, page = page
			)
			if (dto.episodeCount <= 0 || dto.episodes.isEmpty()) {
				return MediatorResult.Success(endOfPaginationReached = true)
			}
			// With 45 episodes and a page size of 20, pagesCount is 2 and remainder is 5, so
			// lastPage is 3; pages 1 and 2 store nextPage 2 and 3, and page 3 ends pagination.
			val pagesCount = dto.episodeCount / state.config.pageSize
			val remainder = dto.episodeCount % state.config.pageSize

			val lastPage = if (remainder == 0)
				pagesCount
			else pagesCount + 1

			// The episodes are known to be non-empty after the check above, so this reduces to
			// page == lastPage.
			val endOfPaginationReached = !(dto.episodes.isNotEmpty() && page != lastPage)
			val nextPage = if (!endOfPaginationReached) page + 1 else null
			val lastUpdated = Instant.now().epochSecond
			val newRemoteKey = EpisodeRemoteKeysEntity(query, nextPage, lastUpdated)
			val episodes = dto.episodes.map { it.toPodcastEpisode(podcastId = query) }
			// Only episodes without a playback row get a fresh one, so saved progress survives a
			// refresh of the list.
			val playbackInfo = episodes.filter { playbackInfoDao.getById(it.url) == null }.map {
				it.toMediaPlaybackEntity()
			}
			// A refresh first clears this podcast's key and episodes inside the same transaction,
			// so readers never see an empty list between the delete and the inserts.
			db.withTransaction {
				if (loadType == LoadType.REFRESH) {
					remoteKeyDao.deleteByPodcastId(query)
					episodeDao.deleteByPodcastId(query)
				}
				remoteKeyDao.insert(newRemoteKey)
				episodeDao.upsertEpisodes(episodes)
				playbackInfoDao.insertAll(playbackInfo)
			}
			MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
		} catch (e: IOException) {
			MediatorResult.Error(e)
		} catch (e: HttpException) {
			// A 400 response ends paging quietly, while other HTTP codes are reported as errors.
			if (e.code() == 400) {
				MediatorResult.Success(endOfPaginationReached = true)
			} else {
				MediatorResult.Error(e)
			}
		}
	}
}
