/*
 * Suspending Room accessors for the episodes_remote_keys table, addressed by its podcastId column.
 * They write one row, read the row for a podcast, or clear that podcast's rows.
 */
package com.velvatix.mobile.core.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.velvatix.mobile.core.database.model.podcasts.EpisodesRemoteKeys;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao

public interface EpisodeRemoteKeysDao {
    /**
     * onConflict 1 is Room's REPLACE strategy: a stored row with the same primary key is deleted
     * and the new one is inserted in its place.
     */
    @Insert(onConflict = 1)
    @Nullable
    Object insert(@NotNull EpisodesRemoteKeys episodeRemoteKeysEntity, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM episodes_remote_keys WHERE podcastId = :query")
    @Nullable
    Object getByPodcastId(@NotNull String query, @NotNull Continuation<? super EpisodesRemoteKeys> continuation);

    @Query("DELETE FROM episodes_remote_keys WHERE podcastId = :query")
    @Nullable
    Object deleteByPodcastId(@NotNull String query, @NotNull Continuation<? super Unit> continuation);
}
