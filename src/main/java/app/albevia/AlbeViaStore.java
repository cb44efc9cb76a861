/*
 * Declares three store operations in Kotlin's suspending-call form. Each method takes a
 * Continuation and returns Object, which is either the result or Kotlin's suspension marker when
 * the call suspends.
 */
package app.albevia;

import app.rywdata.RywData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.w_2;

public interface AlbeViaStore {
    @Nullable
    Object getRywDataFromAwaitableCondition(@NotNull AlbeVia albeVia, @NotNull Continuation<? super w_2<RywData>> continuation);
    @Nullable
    Object resolveConditionsWithID(@NotNull String id, @NotNull Continuation<? super Unit> continuation);
    @Nullable
    Object setRywData(@NotNull String id, @NotNull RywKey key, @NotNull RywData data, @NotNull Continuation<? super Unit> continuation);
}
