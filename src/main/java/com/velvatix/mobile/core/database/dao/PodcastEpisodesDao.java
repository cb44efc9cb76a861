/*
 * Writes episode rows to the episodes table but reads them back through PodcastEpisodeView. Reads
 * come as a paged list per podcast, a one-shot fetch, or a Flow that re-emits when the tables
 * behind the view change.
 */
package com.velvatix.mobile.core.database.dao;

import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.velvatix.mobile.core.database.model.podcasts.EpisodesEntity;
import app.podcast.db.PodcastEpisodeView;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao

public interface PodcastEpisodesDao {
    @Upsert
    @Nullable
    Object upsertEpisodes(@NotNull List<EpisodesEntity> list, @NotNull Continuation<? super Unit> continuation);

    @Upsert
    @Nullable
    Object upsertEpisode(@NotNull EpisodesEntity episode, @NotNull Continuation<? super Unit> continuation);

    /**
     * datetime() normalizes each episode_date before sorting, so the newest episodes come first
     * even when the stored text formats or offsets differ. Room invalidates this PagingSource when
     * the queried tables change, and paging then has to obtain a new source.
     */
    @Query("SELECT * FROM PodcastEpisodeView WHERE podcast_id = :podcastId ORDER BY datetime(episode_date) DESC")
    @NotNull
    PagingSource<Integer, PodcastEpisodeView> pagingByPodcastId(@NotNull String podcastId);

    @Query("SELECT * FROM PodcastEpisodeView WHERE episode_id = :episodeId")
    @Nullable
    Object getEpisodeById(@NotNull String episodeId, @NotNull Continuation<? super PodcastEpisodeView> continuation);

    @Query("SELECT * FROM PodcastEpisodeView WHERE episode_id = :episodeId")
    @NotNull
    Flow<PodcastEpisodeView> observeEpisodeById(@NotNull String episodeId);

    @Query("DELETE FROM episodes WHERE podcast_id = :query")
    @Nullable
    Object deleteByPodcastId(@NotNull String query, @NotNull Continuation<? super Unit> continuation);
}
