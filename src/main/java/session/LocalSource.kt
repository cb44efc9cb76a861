/*
 * Live station data is read from stored rows; sync refreshes them, and stations carries the
 * results to observers.
 */
package session

import app.model.LiveStation
import kotlinx.coroutines.flow.Flow

/**
 * Live stations (what is on air on each station), stored in the database and refreshed from the
 * API.
 */
interface LocalSource {
    /**
     * The enabled stations in the app's station order, each with its current show.
     */
    val stations: Flow<List<LiveStation>>

    /**
     * One live station by id; null when there is none.
     */
    suspend fun getLiveStation(stationId: String): LiveStation?

    /**
     * Fetches what is on air now into the database.
     */
    suspend fun sync()
}
