/*
 * Converts the two stored epoch-millisecond timestamps into ZonedDateTime values in the device's
 * current default zone. An unset field reads as 0, which maps to the Unix epoch shown in local
 * time.
 */
package com.velvatix.mobile.core.datastore

import app.keys.SyncPreferences
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

internal fun UpdateEpochs.toTimeRange(): SyncPreferences = SyncPreferences(
    lastLiveUpdate =
        ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(lastLiveUpdateEpoch),
            ZoneId.systemDefault(),
        ),
    lastReelUpdate =
        ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(lastReelUpdateEpoch),
            ZoneId.systemDefault(),
        ),
)
