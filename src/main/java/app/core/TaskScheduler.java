package app.core;

import annotations3.k_2;

import kotlin.Unit;

import wj.l;

/**
 * Each call to schedule hands back a URLDataTask for the given task.
 */
public interface TaskScheduler {
    @k_2
    URLDataTask schedule(@k_2 l<? super RequestOptions, Unit> task);
}
