/*
 * Room access to the reels table: a capped newest-first Flow, a per-station PagingSource, bulk
 * inserts that replace on conflict, a single-row lookup by id, and a full wipe.
 */
package com.velvatix.mobile.core.database.dao;

import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.reel.ReelEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao

public interface ReelsDao {
    /**
     * Sorting on datetime(dateUpdated) compares parsed timestamps. A value that doesn't parse
     * gives NULL and sorts last in DESC order. With a limit of 20, each emission carries at most
     * twenty rows.
     */
    @Query("SELECT * FROM reels ORDER BY datetime(dateUpdated) DESC LIMIT :limit")
    @NotNull
    Flow<List<ReelEntity>> observeLatest(int limit);

    @Query("SELECT * FROM reels WHERE stationId = :stationId")
    @NotNull
    PagingSource<Integer, ReelEntity> pagingByStationId(@NotNull String stationId);

    @Insert(onConflict = 1)
    @Nullable
    Object insertAll(@NotNull List<ReelEntity> list, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM reels")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM reels WHERE id = :id")
    @Nullable
    Object getById(@NotNull String id, @NotNull Continuation<? super ReelEntity> continuation);
}
