package session

import livegame.LiveGame

/**
 * Live games with commentary, per station.
 */
interface NetworkSource {
    /**
     * Games not yet ended, in start order.
     */
    suspend fun getLiveGames(stationId: String): Result<List<LiveGame>>

    /**
     * The game of [stationId] played from [streamUrl]; throws NoSuchElementException when none.
     */
    suspend fun getLiveGame(stationId: String?, streamUrl: String): LiveGame
}
