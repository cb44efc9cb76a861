package app.config2

import app.media.NbMedia
import java.time.Duration
import java.time.Instant
import java.time.ZonedDateTime

fun progressPercent(
    durationMs: Long,
    progressMs: Long?
): Int {
    // A null progress or a non-positive duration gives 0 and avoids dividing by zero.
    if (progressMs == null || durationMs <= 0L) {
        return 0
    }
    val duration = Duration.ofMillis(durationMs)
    // Truncates, e.g. 30_000 of 120_000 ms gives 25.
    return (progressMs.toDouble() * 100 / duration.toMillis()).toInt()
}

/** Percent of the show that has been watched (based on wall-clock date/time). */
fun NbMedia.watchedPercent(currentTime: ZonedDateTime): Int {
    val total = durationValue.takeIf { it != Duration.ZERO && !it.isNegative } ?: return 0
    // A start at the epoch counts as unset and gives 0.
    val start = startTimeOrNull?.takeIf { it.toInstant() != Instant.EPOCH } ?: return 0
    val watched = Duration.between(start, currentTime).takeIf { !it.isNegative } ?: return 0
    // E.g. 45 minutes watched of a 60-minute show gives 75.
    return if (watched >= total) 100 else ((watched.toMillis().toDouble() / total.toMillis()) * 100).toInt()
}
