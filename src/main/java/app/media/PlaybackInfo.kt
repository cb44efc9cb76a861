/*
 * A plain value holding a stream URL with its position and duration.
 */
package app.media

data class PlaybackInfo(val url: String, val position: Long, val duration: Long)
