/*
 * Declares how debug records are written: published and tracked events, value lists, values tied
 * to a hash, statuses and identification entries, each passed with its own context. Every method
 * takes a trailing continuation of type kotlin.coroutines.e_2 and returns a nullable Object, so
 * callers use it in that continuation style. InMemoryDebugStore implements every method without
 * keeping anything.
 */
package com.welredor.android.debug;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.d2_2;

public interface DebugStore {

    
    @Nullable
    Object recordPublishedEvents(@NotNull List<EventPublished> events, @NotNull kotlin.coroutines.e_2<? super d2_2> continuation);

    @Nullable
    Object recordHashValues(@NotNull String hash, @NotNull List<String> values, @NotNull kotlin.coroutines.e_2<? super d2_2> continuation);

    @Nullable
    Object recordStatus(@NotNull String hash, @NotNull String alias, @Nullable Integer number, @NotNull StatusLabeled status, @NotNull kotlin.coroutines.e_2<? super d2_2> continuation);

    @Nullable
    Object recordValues(@NotNull List<String> values, @NotNull kotlin.coroutines.e_2<? super d2_2> continuation);

    @Nullable
    Object recordTrackedEvents(@NotNull List<EventTracked> events, @NotNull kotlin.coroutines.e_2<? super d2_2> continuation);

    @Nullable
    Object recordIdentification(@NotNull String tag, @NotNull String message, @Nullable Integer number, @Nullable Date date, @NotNull Identification.InsertionResult insertionResult, @NotNull kotlin.coroutines.e_2<? super d2_2> continuation);
}
