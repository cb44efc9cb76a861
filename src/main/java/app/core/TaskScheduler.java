package app.core;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import wj.l;

/**
 * Each call to schedule hands back a URLDataTask for the given task.
 */
public interface TaskScheduler {
    @NotNull
    URLDataTask schedule(@NotNull l<? super RequestOptions, Unit> task);
}
