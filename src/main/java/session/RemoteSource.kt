/*
 * The schedule arrives as a flow of ApiResult, so network errors come as values rather than thrown
 * exceptions.
 */
package session

import app.schedule.EpisodeData
import com.velvatix.mobile.core.common.result.DataError
import data.result.ApiResult
import kotlinx.coroutines.flow.Flow

/**
 * The schedule of the user's selected station.
 */
interface RemoteSource {
    /**
     * Shows of the selected station in start order; refetched when the station or the stream
     * quality changes.
     */
    val schedulesFlow: Flow<ApiResult<List<EpisodeData>, DataError.Network>>

    /**
     * Takes no station argument, so it acts on the whole cache.
     */
    fun clearCache()

    /**
     * A show with its saved playback position, or null when the station has no such show.
     */
    suspend fun getShowById(stationId: String, id: String): EpisodeData?
}
