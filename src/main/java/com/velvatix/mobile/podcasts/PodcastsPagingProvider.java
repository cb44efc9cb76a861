/*
 * Suspending source of paged episodes: given a podcast, it yields a Flow of PagingData pages. The
 * Continuation parameter and Object return follow the Kotlin suspend-function calling convention.
 */
package com.velvatix.mobile.podcasts;

import androidx.paging.PagingData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import podcast.model.Episode;
import podcast.model.Podcast;

public interface PodcastsPagingProvider {
    @Nullable
    public Object getEpisodes(@NotNull
    Podcast rss, @NotNull
    Continuation<? super Flow<PagingData<Episode>>> continuation);
}
