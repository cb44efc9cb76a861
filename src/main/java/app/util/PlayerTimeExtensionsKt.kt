package app.util

import com.obleno.common.AdPlayer
import kotlin.time.Duration

/**
 * Returns the player's current time coerced between zero and the player's duration,
 * or zero when the duration is unknown or not positive.
 */
fun AdPlayer.getRemainingDuration(): Duration {
    val duration = duration() ?: Duration.ZERO
    // An early return keeps coerceIn from throwing when the upper bound is negative; a null
    // duration also yields zero.
    if (duration <= Duration.ZERO) {
        return Duration.ZERO
    }
    return currentTime().coerceIn(Duration.ZERO, duration)
}
