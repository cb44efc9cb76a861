/*
 * Implements DebugStore and TimedItemSource without any storage. Each record method ignores all of
 * its arguments, including the continuation, and returns d2_2.a at once, so callers get an
 * immediate result and nothing is kept. observeTimed returns the timedItems field, which is
 * created once from kotlinx.coroutines.flow.g.p0(). No method here changes what that field holds.
 */
package com.welredor.android.debug;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.d2_2;

public final class InMemoryDebugStore implements DebugStore, TimedItemSource {

    /**
     * This field is public and final, and observeTimed hands out this same instance on every call.
     */
    @NotNull
    public final kotlinx.coroutines.flow.e_2<List<Timed>> timedItems = kotlinx.coroutines.flow.g.p0();

    @Override
    @NotNull
    public kotlinx.coroutines.flow.e_2<List<Timed>> observeTimed() {
        return this.timedItems;
    }

    @Override
    @Nullable
    public Object recordIdentification(@NotNull String tag, @NotNull String message, @Nullable Integer number, @Nullable Date date, @NotNull Identification.InsertionResult insertionResult, @NotNull kotlin.coroutines.e_2<? super d2_2> continuation) {
        return d2_2.a;
    }

    @Override
    @Nullable
    public Object recordStatus(@NotNull String hash, @NotNull String alias, @Nullable Integer number, @NotNull StatusLabeled status, @NotNull kotlin.coroutines.e_2<? super d2_2> continuation) {
        return d2_2.a;
    }

    @Override
    @Nullable
    public Object recordTrackedEvents(@NotNull List<EventTracked> events, @NotNull kotlin.coroutines.e_2<? super d2_2> continuation) {
        return d2_2.a;
    }

    @Override
    @Nullable
    public Object recordPublishedEvents(@NotNull List<EventPublished> events, @NotNull kotlin.coroutines.e_2<? super d2_2> continuation) {
        return d2_2.a;
    }


    @Override
    @Nullable
    public Object recordHashValues(@NotNull String hash, @NotNull List<String> values, @NotNull kotlin.coroutines.e_2<? super d2_2> continuation) {
        return d2_2.a;
    }


    @Override
    @Nullable
    public Object recordValues(@NotNull List<String> values, @NotNull kotlin.coroutines.e_2<? super d2_2> continuation) {
        return d2_2.a;
    }
}
