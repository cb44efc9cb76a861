/*
 * Holds the launch, day and timer thresholds used to gate review prompts.
 */
package com.zensario.tsliveen.review

data class ReviewConfig(
    val appLaunchesCount: Int,
    val daysSinceLastAttempt: Int,
    val playbackTime: Long,
    val interval: Long
)
