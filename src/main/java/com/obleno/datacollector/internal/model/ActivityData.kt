package com.obleno.datacollector.internal.model

/**
 * One motion-activity transition: when it was received, the activity as a five-flag mask (still, running,
 * walking, bicycle, vehicle) and ENTER or EXIT.
 */
data class ActivityData(
    val timestamp: Long,
    val activityType: String,
    val transitionType: String
)
