/*
 * Reads and writes station configuration rows in stations_config. The two Flow queries filter on
 * boolean columns stored as integers. Lookups go by stationId or by either stream URL.
 */
package com.velvatix.mobile.core.database.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.stations.entity.StationConfigEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao

public interface StationConfigDao {
    @Query("SELECT * FROM stations_config WHERE isEnabled")
    @NotNull
    Flow<List<StationConfigEntity>> observeEnabled();

    /**
     * Returns a subset of observeEnabled: a row appears only if scheduling is on, the station is
     * enabled, and it is not a video station.
     */
    @Query("SELECT * FROM stations_config WHERE isScheduleEnabled AND isEnabled AND NOT isVideoStation")
    @NotNull
    Flow<List<StationConfigEntity>> observeScheduled();

    @Upsert
    @Nullable
    Object upsertAll(@NotNull List<StationConfigEntity> list, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM stations_config")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    /**
     * The one url is tested against both streamUrl and mobileStreamUrl. If several rows match,
     * Room returns the first row of the result.
     */
    @Query("SELECT * FROM stations_config WHERE streamUrl = :url OR mobileStreamUrl = :url")
    @Nullable
    Object getByUrl(@NotNull String url, @NotNull Continuation<? super StationConfigEntity> continuation);

    @Query("SELECT * FROM stations_config WHERE stationId = :stationId")
    @Nullable
    Object getByStationId(@NotNull String stationId, @NotNull Continuation<? super StationConfigEntity> continuation);
}
