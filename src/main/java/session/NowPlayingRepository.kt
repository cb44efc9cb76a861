package session

import recentlyplayed.RecentlyPlayed

/**
 * Recently played tracks of a station.
 */
interface NowPlayingRepository {
    /**
     * Newest first; empty when nothing is known or the call fails.
     */
    suspend fun getNowPlayingList(stationId: String): List<RecentlyPlayed>
}
