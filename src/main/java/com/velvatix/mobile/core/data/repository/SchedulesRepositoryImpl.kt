/*
 * Supplies a station's schedule as a flow of results that follows the user's selected station and
 * stream quality. Each preference emission cancels the previous fetch. A station already cached
 * under the current quality is served from an in-memory cache keyed by station ID. Otherwise the
 * schedule is fetched, merged with saved playback positions and a fallback live stream URL, and
 * then cached. getShowById reads the same cache and refetches a station when the show is missing,
 * and clearCache makes the next emission refetch.
 */
package com.velvatix.mobile.core.data.repository

import app.evvanor.toScheduleShow
import app.schedule.EpisodeData
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.database.dao.TimeMapDao
import com.velvatix.mobile.core.model.data.user.StreamQuality
import com.velvatix.mobile.core.network.VelvaTixService
import data.result.ApiResult
import flow.config.parseDateTime
import session.FavoriteStationRepository
import session.RemoteSource
import session.UserPreferences
import java.net.SocketTimeoutException
import java.time.Clock
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

@Singleton
class SchedulesRepositoryImpl @Inject constructor(
    private val api: VelvaTixService,
    private val userPreferences: UserPreferences,
    private val mediaPlaybackDao: TimeMapDao,
    private val configRepository: FavoriteStationRepository,
    private val clock: Clock
) : RemoteSource {

    /**
     * Shared by schedulesFlow, getShowById and updateCachedShow, and holds one sorted list per
     * station.
     */
    private val schedulesCache = mutableMapOf<String, List<EpisodeData>>()
    /**
     * One value for all stations, compared only against the current preferences. After a quality
     * change only the station selected at that moment is refetched, and other cached stations
     * still come from the cache.
     */
    private var quality: StreamQuality? = null

    @OptIn(ExperimentalCoroutinesApi::class)
    override val schedulesFlow: Flow<ApiResult<List<EpisodeData>, DataError.Network>> =
        userPreferences.observeUserData().flatMapLatest { prefs ->
        flow {
            // An empty ID means no station is selected: Loading is emitted and nothing is fetched.
            if (prefs.selectedStationId.isEmpty()) {
                emit(ApiResult.Loading)
                return@flow
            }

            val stationId = prefs.selectedStationId
            // Example: the same station, the same quality and a cached list skip the fetch, but a
            // new quality or an uncached station fetches.
            val needsRefresh = quality != prefs.streamQuality || !schedulesCache.containsKey(stationId)
            if (!needsRefresh) {
                emit(ApiResult.Success(data = schedulesCache[stationId]!!))
                return@flow
            }
            emit(ApiResult.Loading)
            // This is recorded before the fetch. If the fetch fails while an older list for this
            // station is cached, later emissions serve that older list, since both checks now
            // pass.
            quality = prefs.streamQuality

            when (val result = getSchedulesList(stationId = stationId)) {
                is ApiResult.Success -> {
                    // Cached before the emit: the collector looks its shows up by getShowById.
                    schedulesCache[stationId] = result.data
                    emit(ApiResult.Success(result.data))
                }
                is ApiResult.Error -> emit(ApiResult.Error(result.error))
                // The shown getSchedulesList returns only Success or Error, so this branch only
                // completes the when.
                ApiResult.Loading -> emit(ApiResult.Loading)
            }
        }
    }

    override fun clearCache() {
        schedulesCache.clear()
    }

    /**
     * On a hit, the position is refreshed from the DAO, defaulting to 0, and written back to the
     * cache. On a miss, the station is refetched, and null is returned on error or if the ID is
     * still absent.
     */
    override suspend fun getShowById(stationId: String, id: String): EpisodeData? {
        return schedulesCache[stationId]
            ?.find { it.id == id }
            ?.let { show ->
                // Check if we have media playback data for this stream
                val mediaPlayback = mediaPlaybackDao.getById(show.streamUrl)
                val updatedShow = show.copy(
                    position = mediaPlayback?.position ?: 0L
                )
                updateCachedShow(updatedShow)
                updatedShow
            } // If show not found, try refreshing data
            ?: run {
                when (val result = getSchedulesList(stationId)) {
                    is ApiResult.Success -> {
                        schedulesCache[stationId] = result.data
                        result.data.find { it.id == id }
                    }
                    else -> null
                }
            }
    }

    private suspend fun getSchedulesList(
        stationId: String
    ): ApiResult<List<EpisodeData>, DataError.Network> {
        return try {
            val shows = api.getSchedule(stationId)
            // The time is read once, so every show is judged against the same instant.
            val currentTime = ZonedDateTime.now(clock)
            val configData = configRepository.enabledStationsFlow.first().find { it.stationId == stationId }
            // A configured URL for an enabled station takes precedence over the API's live stream.
            val backupStream =  configData?.streamUrl ?: shows.liveStream

            val mappedShows = shows.scheduleList.map { show ->
                val startTime = show.startTime.parseDateTime()
                val endTime = show.endTime.parseDateTime()
                // Both bounds are strict. With a show from 10:00 to 11:00, a time of exactly 10:00
                // or 11:00 gives false.
                val isCurrentlyPlaying = currentTime.isAfter(startTime) && currentTime.isBefore(endTime)
                // Check if we have media playback data for this stream
                val mediaPlayback = show.streamUrl?.takeIf { it.isNotEmpty() }?.let {
                    mediaPlaybackDao.getById(it)
                }
                show.toScheduleShow(
                    stationId = stationId,
                    liveStreamUrl = backupStream,
                    useLiveStream = isCurrentlyPlaying,
                    position = mediaPlayback?.position ?: 0L,
                    durationMillis = mediaPlayback?.duration
                )
            }
            val sortedList = mappedShows.sortedWith(ShowStartTimeComparator())
            ApiResult.Success(sortedList)
        } catch (e: Exception) {
            // Only the four listed HTTP codes get specific errors. For example, 403 or 503 become
            // UNKNOWN.
            val error = when (e) {
                is SocketTimeoutException -> {
                    DataError.Network.REQUEST_TIMEOUT
                }

                is HttpException -> {
                    when (e.code()) {
                        400 -> DataError.Network.FORBIDDEN
                        404 -> DataError.Network.NOT_FOUND
                        408 -> DataError.Network.REQUEST_TIMEOUT
                        500 -> DataError.Network.SERVER_ERROR
                        else -> DataError.Network.UNKNOWN
                    }
                }

                else -> {
                    DataError.Network.UNKNOWN
                }
            }
            ApiResult.Error(error)
        }
    }

    // Helper function to update a cached show
    private fun updateCachedShow(show: EpisodeData) {
        // Nothing happens if the station isn't cached or the show isn't in its list. A copy
        // replaces the list, so lists emitted earlier are left unchanged.
        schedulesCache[show.stationId]?.let { cachedList ->
            val updatedList = cachedList.toMutableList()
            val index = updatedList.indexOfFirst { it.id == show.id }
            if (index != -1) {
                updatedList[index] = show
                schedulesCache[show.stationId] = updatedList
            }
        }
    }

    private class ShowStartTimeComparator : Comparator<EpisodeData> {
        override fun compare(o1: EpisodeData, o2: EpisodeData): Int {
            // The order is ascending by start, and sortedWith is stable, so shows with equal
            // starts keep the API's order.
            return compareValues(o1.start, o2.start)
        }
    }
}
