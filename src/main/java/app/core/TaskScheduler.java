/*
 * Declares a scheduler that takes a task receiving RequestOptions and returns the resulting
 * URLDataTask.
 */
package app.core;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface TaskScheduler {
    @NotNull
    URLDataTask schedule(@NotNull Function1<? super RequestOptions, Unit> task);
}
