package com.velvatix.mobile.ui.reelsviewer

/**
 * timesLoopedCount is null unless the caller supplies it.
 */
data class ReelsAnalytics(
    val titleText: String,
    val videoIdText: String,
    val durationMs: Long,
    val timeOfEventMs: Long,
    val timesLoopedCount: Int? = null
)
