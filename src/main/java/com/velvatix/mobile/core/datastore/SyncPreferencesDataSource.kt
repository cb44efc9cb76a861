/*
 * Reads and writes the two refresh times in a DataStore. syncPreferences maps each stored value to
 * SyncPreferences, and each setter rewrites one field while toBuilder keeps the other.
 */
package com.velvatix.mobile.core.datastore

import androidx.datastore.core.DataStore
import app.keys.SyncPreferences
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * When live stations and reels were last refreshed (epoch millis in the sync_preferences store;
 * 0, i.e. 1970, until the first refresh).
 */
@Singleton
class SyncPreferencesDataSource @Inject constructor(
    private val store: DataStore<UpdateEpochs>,
) {
    val syncPreferences: Flow<SyncPreferences> = store.data.map { it.toTimeRange() }

    suspend fun setLastLiveUpdate(time: ZonedDateTime) {
        // Only the instant survives, as epoch milliseconds; the zone and any sub-millisecond
        // detail are dropped.
        store.updateData { it.toBuilder().setLastLiveUpdateEpoch(time.toInstant().toEpochMilli()).build() }
    }

    suspend fun setLastReelUpdate(time: ZonedDateTime) {
        store.updateData { it.toBuilder().setLastReelUpdateEpoch(time.toInstant().toEpochMilli()).build() }
    }
}
