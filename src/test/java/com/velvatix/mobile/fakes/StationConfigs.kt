/*
 * Serves a fixed station list to code that reads FavoriteStationRepository. Both flows are one
 * MutableStateFlow, and lookup by id always returns null.
 */
package com.velvatix.mobile.fakes

import app.stations.StationConfig
import kotlinx.coroutines.flow.MutableStateFlow
import session.FavoriteStationRepository

/** The remote config's stations: the given [stations] are enabled, on the schedule too; none is looked up by id. */
class StationConfigs(vararg stations: StationConfig) : FavoriteStationRepository {
    override val enabledStationsFlow = MutableStateFlow(stations.toList())
    /**
     * This is the same flow object, so a test that sets enabledStationsFlow.value changes both.
     */
    override val enabledStationsFromSchedule = enabledStationsFlow
    override suspend fun getStationById(stationId: String) = null
    override fun initialize() = Unit
}
