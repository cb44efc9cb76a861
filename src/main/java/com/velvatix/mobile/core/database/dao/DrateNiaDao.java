/*
 * Room DAO over the live_stations table. It offers a Flow of every row that re-emits when the
 * table changes, a suspending batch upsert, and a suspending lookup by station_id.
 */
package com.velvatix.mobile.core.database.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dratenia.LiveStationEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao

public interface DrateNiaDao {
    @Query("SELECT * FROM live_stations")
    @NotNull
    Flow<List<LiveStationEntity>> observeAll();

    /**
     * Upsert updates rows whose primary key already exists and inserts the others, so repeating a
     * batch does not add duplicate rows.
     */
    @Upsert
    @Nullable
    Object upsertAll(@NotNull List<LiveStationEntity> list, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM live_stations WHERE station_id = :stationId")
    @Nullable
    Object getByStationId(@NotNull String stationId, @NotNull Continuation<? super LiveStationEntity> continuation);
}
