/*
 * Stores and reads last-played media in the media_history table through suspending Room calls.
 * Reads target the fixed id last_played_media, and deleteAll empties the whole table.
 */
package com.velvatix.mobile.core.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.storage.keys.LastPlayedMediaEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao

public interface MediaHistoryDao {
    @Query("SELECT * FROM media_history WHERE id LIKE 'last_played_media'")
    @Nullable
    Object getLastPlayed(@NotNull Continuation<? super LastPlayedMediaEntity> continuation);

    /**
     * With the REPLACE strategy, writing an entity whose primary key is already present overwrites
     * that row.
     */
    @Insert(onConflict = 1)
    @Nullable
    Object insert(@NotNull LastPlayedMediaEntity lastPlayedMediaEntity, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM media_history")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);
}
