/*
 * Holds the last live and reel update times as one immutable value.
 */
package app.keys

import java.time.ZonedDateTime

data class SyncPreferences(
    val lastLiveUpdate: ZonedDateTime,
    val lastReelUpdate: ZonedDateTime
)
