/*
 * Maps a recently-played network model to a RecentlyPlayed item, passing artist and title through
 * and parsing the end time.
 */
package app.evvanor

import recentlyplayed.RecentlyPlayed
import com.velvatix.mobile.core.network.model.recently_played.RecentlyPlayedDto
import flow.config.parseDateTime

fun RecentlyPlayedDto.toRecentlyPlayedItem(): RecentlyPlayed {
    val time = endTime.parseDateTime()
    return RecentlyPlayed(
        artist = artist,
        title = title,
        endTime = time,
    )
}
