package com.obleno.datacollector.internal.model

import com.squareup.moshi.JsonClass

/**
 * One motion-activity transition: when it was received, the activity as a five-flag mask (still, running,
 * walking, bicycle, vehicle) and ENTER or EXIT.
 */
@JsonClass(generateAdapter = false)
data class ActivityData(
    val timestamp: Long,
    val activityType: String,
    val transitionType: String
)
