package com.velvatix.mobile.ui.schedule

import android.net.Uri
import app.duration.PlayerAction
import app.schedule.EpisodeData
import java.time.Clock
import java.time.ZonedDateTime

/**
 * A row of the schedule list: the show with its times text, progress and the play control it
 * shows. Live while the clock is between the show's start and end.
 */
data class ScheduleItem(
    val show: EpisodeData,
    val placeholderUrl: Uri,
    val streamUrl: Uri,
    val scheduleTimeText: String,
    val progressPercent: Int,
    val progressText: String,
    val mediaType: PlayerAction,
    val playerDuration: Long,
    val clock: Clock
) {
    fun isLive(): Boolean = ZonedDateTime.now(clock).let { it.isAfter(show.start) && it.isBefore(show.end) }
}
