/*
 * Builds a domain ScheduleItem from a schedule request. The caller supplies what the request
 * lacks: the station, stream URL, placeholders and playback position.
 */
@file:JvmName("ScheduleItemKt")

package com.wd.mobile.core.domain.schedules

import android.net.Uri
import com.wd.mobile.core.data.model.Placeholders
import com.wd.mobile.core.data.schedule.ScheduleItemRequest
import com.wd.mobile.core.util.toLocalDateTime

fun ScheduleItemRequest.toScheduleItem(
    stationId: String,
    url: String,
    placeholder: Placeholders,
    position: Long?
): ScheduleItem {
    // Arguments are positional, in ScheduleItem's constructor order. The request id becomes
    // analyticsId and url becomes streamUrl, so reordering either side swaps fields without a
    // compile error.
    return ScheduleItem(
        id,
        title,
        description,
        // Falls back to the placeholder thumbnail when no image URL is given
        if (imageUrl.isNotEmpty()) Uri.parse(imageUrl) else placeholder.minibarPlaceholderUri,
        presenterImageUrl,
        url,
        startTime.toLocalDateTime(),
        endTime.toLocalDateTime(),
        stationId,
        placeholder.presenterPlaceholder,
        placeholder.minibarBackgroundColor,
        position,
    )
}
