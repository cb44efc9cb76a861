/*
 * Suspending Room calls for the time_map table of MediaPlaybackEntity rows: bulk or single
 * inserts, a full delete, and a lookup by id.
 */
package com.velvatix.mobile.core.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.storage.keys.MediaPlaybackEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao

public interface TimeMapDao {
    /**
     * Both inserts use Room's REPLACE strategy, so an entity whose primary key already exists
     * overwrites the stored row. In insertAll the list is written in order, so a later duplicate
     * in the list wins.
     */
    @Insert(onConflict = 1)
    @Nullable
    Object insertAll(@NotNull List<MediaPlaybackEntity> list, @NotNull Continuation<? super Unit> continuation);

    @Insert(onConflict = 1)
    @Nullable
    Object insert(@NotNull MediaPlaybackEntity mediaPlaybackEntity, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM time_map")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    /**
     * The id is matched exactly, including case.
     */
    @Query("SELECT * FROM time_map WHERE id = :id")
    @Nullable
    Object getById(@NotNull String id, @NotNull Continuation<? super MediaPlaybackEntity> continuation);
}
