/*
 * Stations come through two flows and one lookup; initialize starts the background fetch that
 * fills the database behind them.
 */
package session

import app.stations.StationConfig
import kotlinx.coroutines.flow.Flow

/**
 * Station configs of the enabled stations, in the app's station order, with the stream URL of
 * the user's quality choice.
 */
interface FavoriteStationRepository {
    val enabledStationsFlow: Flow<List<StationConfig>>

    val enabledStationsFromSchedule: Flow<List<StationConfig>>

    /**
     * Null when no station matches stationId.
     */
    suspend fun getStationById(stationId: String): StationConfig?

    /**
     * Fetches the station config from the API into the database, in the background.
     */
    fun initialize()
}
