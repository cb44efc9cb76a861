/*
 * Mirrors the integer helpers for AtomicLong; each looping helper retries compareAndSet until it
 * succeeds, so a busy value can make the function run many times.
 */
package app.atomic

import java.util.concurrent.atomic.AtomicLong

inline fun AtomicLong.getAndUpdate(function: (Long) -> Long): Long {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return oldValue
    }
}

inline fun AtomicLong.read(): Long {
    return get()
}

inline fun AtomicLong.observe(action: (Long) -> Unit): Nothing {
    while (true) {
        action(read())
    }
}

inline fun AtomicLong.set(value: Long) {
    return set(value)
}

inline fun AtomicLong.tryUpdate(function: (Long) -> Long): Boolean {
    val oldValue = read()
    val newValue = function(oldValue)
    return compareAndSet(oldValue, newValue)
}

inline fun AtomicLong.update(function: (Long) -> Long) {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return
    }
}

/**
 * Returns the stored value; with { it + 1 } on 5 it stores and returns 6, where getAndUpdate would
 * return 5.
 */
inline fun AtomicLong.updateAndGet(function: (Long) -> Long): Long {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return newValue
    }
}
