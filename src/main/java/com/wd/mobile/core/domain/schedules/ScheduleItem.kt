/*
 * Holds one broadcast schedule entry and works out its length and live, catch-up or upcoming
 * status by comparing its start and end times with the device clock.
 */
package com.wd.mobile.core.domain.schedules

import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.wd.mobile.core.model.MediaType
import java.time.Duration
import java.time.LocalDateTime

data class ScheduleItem(
    val analyticsId: String,
    val title: String,
    val description: String,
    val minibarThumbnailUrl: Uri,
    val presenterImageUrl: String,
    val streamUrl: String,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val stationId: String,
    @DrawableRes val presenterPlaceholder: Int,
    @ColorInt val backgroundColor: Int,
    val position: Long?,
) {
    /**
     * Milliseconds from start to end; for example, 10:00 to 11:00 gives 3,600,000. It is negative
     * if endTime is before startTime.
     */
    val duration: Long
        get() = Duration.between(startTime, endTime).toMillis()
    val mediaType: MediaType
        get() {
            val now = LocalDateTime.now()
            // Both comparisons are strict, so at exactly startTime or endTime the item reports
            // CatchUp. Future items also fall to CatchUp.
            return if (startTime.isBefore(now) && endTime.isAfter(now)) MediaType.Live else MediaType.CatchUp
        }
    val isLive: Boolean get() = mediaType == MediaType.Live
    /**
     * Reads the clock again, so one call may not agree with mediaType in another call.
     */
    val isUpcoming: Boolean
        get() {
            val now = LocalDateTime.now()
            return startTime.isAfter(now)
        }
}
