package com.velvatix.mobile.core.data.repository

import com.velvatix.mobile.core.mapper.toRecentlyPlayedItem
import recentlyplayed.RecentlyPlayed
import com.velvatix.mobile.core.network.VelvaTixService
import com.velvatix.mobile.core.session.NowPlayingRepository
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
            // Newest-ended items come first. Any failure yields an empty list, so callers cannot
            // tell an error apart from no history.
            api.getRecentlyPlayed(stationId).map { it.toRecentlyPlayedItem() }.sortedByDescending { it.endedAt }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
