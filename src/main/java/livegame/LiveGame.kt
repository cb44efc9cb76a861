package livegame

import java.time.ZonedDateTime

/**
 * A live game.
 *
 * @property id Live game identifier
 * @property home Home team (name and optional badge URL)
 * @property away Away team (name and optional badge URL)
 * @property league League name, optional
 * @property mediaUrl Media URL, optional
 * @property stationId Station id, optional
 */
data class LiveGame(
    val id: String,
    val home: Team,
    val away: Team,
    val league: String?,
    val mediaUrl: String?,
    val stationId: String?,
    val startTime: ZonedDateTime,
    val endDate: ZonedDateTime,
)
