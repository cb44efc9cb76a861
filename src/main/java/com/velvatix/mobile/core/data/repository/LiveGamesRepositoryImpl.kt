/*
 * Fetches a station's games from the network service, converts them to LiveGame, sorts them by
 * start time and keeps only games whose end is still ahead, then caches that list in memory.
 * getLiveGames wraps the fetch in a Result. getLiveGame answers from the cache, fetching first
 * only when the cache is empty and a station id is given.
 */
package com.velvatix.mobile.core.data.repository

import app.evvanor.toLiveGame
import livegame.LiveGame
import com.velvatix.mobile.core.network.VelvaTixService
import session.NetworkSource
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LiveGamesRepositoryImpl @Inject constructor(
    private val api: VelvaTixService
) : NetworkSource {

    private var games = mutableListOf<LiveGame>()
    override suspend fun getLiveGames(stationId: String): Result<List<LiveGame>> {
        return try {
            Result.success(fetchLiveGames(stationId))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Loads the station's games, keeps only those not yet ended and caches them
    private suspend fun fetchLiveGames(stationId: String): List<LiveGame> {
        val response = api.getLiveGames(stationId)
        val now = ZonedDateTime.now()

        val liveGames =
            response
                .map { it.toLiveGame() }
                .sortedBy { it.startTime }
                .filter { it.endDate.isAfter(now) }

        // Each fetch replaces the whole cache, so it holds only the games from the latest
        // successful call.
        games = liveGames.toMutableList()
        return liveGames
    }

    override suspend fun getLiveGame(stationId: String?, streamUrl: String): LiveGame {
        // The cache is reused whenever it is non-empty, even if another station filled it, and a
        // failed fetch leaves it unchanged.
        if (games.isEmpty() && stationId != null) {
            getLiveGames(stationId)
        }

        // first throws NoSuchElementException when nothing matches, which includes every lookup
        // with a null stationId.
        return games.first { it.stationId == stationId && it.mediaUrl == streamUrl }
    }
}
