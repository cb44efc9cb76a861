/*
 * Loads a station's recently played items from the network service, maps them to RecentlyPlayed
 * and orders them by end time. Any exception yields an empty list.
 */
package com.velvatix.mobile.core.data.repository

import app.evvanor.toRecentlyPlayedItem
import recentlyplayed.RecentlyPlayed
import com.velvatix.mobile.core.network.VelvaTixService
import session.NowPlayingRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NowPlayingRepositoryImpl @Inject constructor(
    private val api: VelvaTixService,
): NowPlayingRepository
{
    override suspend fun getNowPlayingList(stationId: String): List<RecentlyPlayed>
    {
        return try {
            // Descending order puts the item that ended most recently first.
            api.getNowPlaying(stationId).map { it.toRecentlyPlayedItem() }.sortedByDescending { it.endTime }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
