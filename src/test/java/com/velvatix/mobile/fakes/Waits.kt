/*
 * Two polling helpers for Robolectric tests in which work on other threads must meet tasks on the
 * main looper. Both sleep between rounds, so those threads get time to run.
 */
package com.velvatix.mobile.fakes

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, moving its clock on (the player's own thread waits on it), until [check] holds. */
fun idleUntil(state: () -> String = { "" }, check: () -> Boolean) {
    // At most 1000 rounds, each moving the looper clock 10 ms, or 10 s of looper time in all, with
    // at least 10 s of real sleep before it fails.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        if (check()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached ${state()}")
}

/** Runs the main looper, its clock standing, until [condition] holds; after 10 s it fails naming [what] and what is [seen]. */
fun waitFor(what: String = "the condition", seen: () -> Any = { "" }, condition: () -> Boolean) {
    // A wall-clock deadline takes the place of a round count, because idle() does not move looper
    // time on.
    val until = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < until) { "timed out waiting for $what ${seen()}" }
        // idle runs only the tasks already due; timed ones stay queued.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
