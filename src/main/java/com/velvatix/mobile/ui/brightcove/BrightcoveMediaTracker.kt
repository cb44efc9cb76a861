/*
 * Builds the string property map for a video analytics event, turning millisecond duration and
 * position into HH:MM:SS strings and a quarter-based progress segment.
 */
package com.velvatix.mobile.ui.brightcove

import javax.inject.Inject

class BrightcoveMediaTracker @Inject constructor() {

    /**
     * Maps a percentage to one of four inclusive ranges; below 0 or above 100 gives null, which
     * the caller sends as an empty string.
     */
    private fun getProgressSegment(positionPercentage: Int): String? {
        return when (positionPercentage) {
            in 0..25 -> "0-25"
            in 26..50 -> "26-50"
            in 51..75 -> "51-75"
            in 76..100 -> "76-100"
            else -> null
        }
    }

    private fun formatDuration(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        // Hours aren't wrapped, so 90000 seconds gives "25:00:00".
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
    }

    fun buildEventProperties(
        action: String,
        videoId: String,
        videoName: String,
        duration: Long,
        position: Long
    ): Map<String, String> {
        val mediaType = "video"
        val mediaDuration = formatDuration(duration / 1000) // Convert milliseconds to seconds

        // Position 30000 of duration 120000 gives 25, the "0-25" segment; with duration 0 the
        // division yields NaN or infinity, which toInt turns into 0 or Int.MAX_VALUE.
        val positionPercentage = ((position.toDouble() / duration.toDouble()) * 100).toInt()
        val mediaSegment = getProgressSegment(positionPercentage)
        val mediaOffset = formatDuration(position / 1000)

        return mapOf(
            "event_media_action" to action,
            "media_player" to "ExoPlayerLib/2.19.1",
            "media_id" to videoId,
            "media_name" to videoName,
            "media_type" to mediaType,
            "media_duration" to mediaDuration,
            "media_segment" to (mediaSegment ?: ""),
            "media_offset" to mediaOffset
        )
    }

}
