/*
 * Loads per-station schedule lists, caches them and exposes them as one flow driven by the
 * selected station. selectStation writes a station ID into a state flow, and schedulesFlow
 * switches to a new inner flow for each value, emitting Loading and then a cached or freshly
 * fetched list. A fetch asks the schedules service, gives each item the live stream URL if it is
 * airing now, or otherwise its own stream URL and its saved playback position, and turns
 * exceptions into network error codes. The cache map is shared state that only successful fetches
 * fill and that clearCache empties.
 */
package com.zensario.tsliveen.ui.schedule

import com.wd.mobile.core.data.model.MediaPlaybackEntity
import com.wd.mobile.core.di.ApplicationScope
import com.wd.mobile.core.domain.api.SchedulesService
import com.wd.mobile.core.domain.common.PlaceholderManager
import com.wd.mobile.core.domain.common.Result
import com.wd.mobile.core.domain.common.errors.DataError
import com.wd.mobile.core.domain.schedules.ScheduleItem
import com.wd.mobile.core.domain.schedules.SchedulesRepository
import com.wd.mobile.core.domain.schedules.toScheduleItem
import com.wd.mobile.core.util.toLocalDateTime
import com.wd.mobile.player.media.data.MediaPlaybackDao
import java.net.SocketTimeoutException
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import retrofit2.HttpException

@Singleton
class SchedulesRepositoryImpl @Inject constructor(
    private val schedulesService: SchedulesService,
    private val mediaPlaybackDao: MediaPlaybackDao,
    private val placeholderManager: PlaceholderManager,
    @ApplicationScope private val externalScope: CoroutineScope
) : SchedulesRepository {

    /**
     * An empty ID means no station is selected, and the flow then emits only Loading.
     */
    private var currentQuery = MutableStateFlow("")

    /**
     * Keyed by station ID and written only on success, so a failed station is fetched again the
     * next time it is selected.
     */
    val cache = mutableMapOf<String, List<ScheduleItem>>()

    /**
     * flatMapLatest cancels the inner flow for the previous ID when a new one arrives, so a slow
     * fetch for an old station stops emitting after a switch.
     */
    private val schedulesFlow: Flow<Result<List<ScheduleItem>, DataError.Network>> =
        currentQuery.flatMapLatest { stationId ->
            if(stationId.isEmpty()) {
                flow {
                    emit(Result.Loading)
                }
            } else {
                flow {
                    if (!cache.contains(stationId)) {
                        emit(Result.Loading)
                        val schedules = getSchedulesList(stationId)
                        when (schedules) {
                            is Result.Success -> {
                                emit(Result.Success(schedules.data))
                                cache[stationId] = schedules.data
                            }
                            is Result.Error -> {
                                emit(Result.Error(schedules.error))
                            }
                            // getSchedulesList returns only Success or Error, so this branch just
                            // makes the when exhaustive.
                            Result.Loading -> emit(Result.Loading)
                        }
                    } else {
                        // A cache hit skips Loading and emits the stored list at once.
                        emit(Result.Success(cache[stationId]!!))
                    }
                }
            }
        }

    internal suspend fun getSchedulesList(stationId: String): Result<List<ScheduleItem>, DataError.Network> =
        try {
            val schedules = schedulesService.getSchedulesList(stationId)
            val placeholder = placeholderManager.get(stationId)
            val currentLocalDateTime = LocalDateTime.now()
            val scheduleItems = schedules.scheduleList.map { schedule ->
                val startLocalDateTime = schedule.startTime.toLocalDateTime()
                val endLocalDateTime = schedule.endTime.toLocalDateTime()
                // Both bounds are strict. With a start of 10:00, an end of 11:00 and a current
                // time of 10:30, the item gets the live stream and no position, while at exactly
                // 10:00 it takes the else branch.
                val (url, playbackPosition) = if (currentLocalDateTime.isAfter(startLocalDateTime) &&
                    currentLocalDateTime.isBefore(endLocalDateTime)
                ) {
                    Pair(schedules.liveStream, null)
                } else {
                    if (!schedule.streamUrl.isNullOrEmpty()) {
                        val playerState = mediaPlaybackDao.get(schedule.streamUrl!!)
                        // The DAO is keyed by stream URL, and with no saved state playback starts
                        // at 0.
                        Pair(schedule.streamUrl!!, playerState?.position ?: 0L)
                    } else {
                        // Items without their own stream get an empty URL and no position.
                        Pair("", null)
                    }
                }
                schedule.toScheduleItem(
                    stationId,
                    url,
                    placeholder,
                    playbackPosition
                )
            }
            Result.Success(scheduleItems.sortedBy { it.startTime })
        } catch (e: Exception) {
            // Any exception here becomes an error, including ones from the DAO or the time
            // conversion. HTTP codes that are not listed map to UNKNOWN.
            val error = when (e) {
                is SocketTimeoutException -> DataError.Network.REQUEST_TIMEOUT
                is HttpException -> {
                    when (e.code()) {
                        400 -> DataError.Network.FORBIDDEN
                        404 -> DataError.Network.NOT_FOUND
                        408 -> DataError.Network.REQUEST_TIMEOUT
                        500 -> DataError.Network.SERVER_ERROR
                        else -> DataError.Network.UNKNOWN
                    }
                }
                else -> DataError.Network.UNKNOWN
            }
            Result.Error(error)
        }

    override fun clearCache() { cache.clear() }

    /**
     * Uses the given ID as the DAO key, which getSchedulesList fills with stream URLs.
     */
    override suspend fun getScheduleProgress(scheduleId: String): MediaPlaybackEntity? {
        return mediaPlaybackDao.get(scheduleId)
    }

    override fun getSchedulesFlow(): Flow<Result<List<ScheduleItem>, DataError.Network>> = schedulesFlow

    override fun selectStation(stationId: String) {
        if(currentQuery.value == stationId) {
            // Same station selected again: clear the query briefly so the flow emits it anew
            externalScope.launch {
                currentQuery.value = ""
                // StateFlow conflates quick writes, so without this pause a collector could miss
                // the empty value and see no change.
                delay(500)
                currentQuery.value = stationId
            }
        } else {
            currentQuery.value = stationId
        }
    }
}
