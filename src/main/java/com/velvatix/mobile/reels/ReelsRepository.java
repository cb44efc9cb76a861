package com.velvatix.mobile.reels;

import androidx.paging.PagingData;

import org.jetbrains.annotations.NotNull;

import app.model.Reel;

import kotlin.coroutines.Continuation;

public interface ReelsRepository {
    /**
     * Kotlin suspend function in Java form: returns the result or a suspension marker, hence
     * Object. The Flow itself is never null, so Kotlin callers see a non-null result.
     */
    @NotNull
    Object getReels(@NotNull
    java.lang.String stationId, @NotNull
    Continuation<? super kotlinx.coroutines.flow.Flow<PagingData<Reel>>> continuation);
}
