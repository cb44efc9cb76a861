package timing

/**
 * Arithmetic on playback positions and durations (milliseconds).
 */
object DurationMath {
    /**
     * The position to save for a player at [position] of [duration]: kept within 0..duration, so a
     * player that reports a little past the end saves the end (and the next play starts over).
     */
    fun calculatePosition(position: Long, duration: Long): Long = position.coerceIn(0L, duration.coerceAtLeast(0L))
}
