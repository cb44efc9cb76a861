package com.velvatix.mobile.ui.reelsviewer

/**
 * timesLooped is null unless the caller supplies it.
 */
data class ReelsAnalytics(
    val title: String,
    val videoId: String,
    val duration: Long,
    val timeOfEvent: Long,
    val timesLooped: Int? = null
)
