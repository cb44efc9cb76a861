/*
 * Holds the artist, the title and a zoned end time for one played item.
 */
package recentlyplayed

import java.time.ZonedDateTime

data class RecentlyPlayed(
    val artist: String,
    val title: String,
    val endTime: ZonedDateTime,
)
