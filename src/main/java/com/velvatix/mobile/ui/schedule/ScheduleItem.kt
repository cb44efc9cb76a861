/*
 * Row state for the schedule list. Whether a show is live, and whether playback is blocked, are
 * worked out from the held clock on each call rather than stored.
 */
package com.velvatix.mobile.ui.schedule

import android.net.Uri
import androidx.annotation.ColorInt
import app.duration.PlayerAction
import app.schedule.EpisodeData
import java.time.Clock
import java.time.ZonedDateTime

/**
 * A row of the schedule list: the show with its times text, progress and the play control it
 * shows, on the station's card colour. Live while the clock is between the show's start and end;
 * a show that has not started yet offers no playback.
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
    @ColorInt val backgroundColor: Int,
    val clock: Clock
) {
    /**
     * Both bounds are strict: at exactly show.start or exactly show.end, the show is not live.
     */
    fun isLive(): Boolean = ZonedDateTime.now(clock).let { it.isAfter(show.start) && it.isBefore(show.end) }

    /**
     * At exactly show.start, both this and isLive() are false.
     */
    val ignorePlayback: Boolean get() = ZonedDateTime.now(clock).isBefore(show.start)
}
