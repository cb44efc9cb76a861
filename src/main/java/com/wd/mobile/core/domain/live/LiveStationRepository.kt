/*
 * Contract for streams of station lists, with a suspend refresh.
 */
package com.wd.mobile.core.domain.live

import kotlinx.coroutines.flow.Flow

interface LiveStationRepository {
    fun getStations(): Flow<*>

    fun getAutoStations(): Flow<*>

    fun getCarouselStations(): Flow<*>

    suspend fun refresh()
}
