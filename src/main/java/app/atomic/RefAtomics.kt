/*
 * Provides the same compare-and-set helpers for AtomicReference, whose compareAndSet compares
 * references by identity rather than with equals.
 */
package app.atomic

import java.util.concurrent.atomic.AtomicReference

/**
 * Because the check is by identity, the function should return a new object; mutating the old
 * instance changes shared state before the swap, and that change may be repeated on retry.
 */
inline fun <V> AtomicReference<V>.getAndUpdate(function: (V) -> V): V {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return oldValue
    }
}

inline fun <T> AtomicReference<T>.read(): T {
    return get()
}

inline fun <V> AtomicReference<V>.observe(action: (V) -> Unit): Nothing {
    while (true) {
        action(read())
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T> AtomicReference<T>.set(value: T) {
    return set(value)
}

/**
 * Single attempt: false means another thread stored a different reference after the read.
 */
inline fun <V> AtomicReference<V>.tryUpdate(function: (V) -> V): Boolean {
    val oldValue = read()
    val newValue = function(oldValue)
    return compareAndSet(oldValue, newValue)
}

inline fun <V> AtomicReference<V>.update(function: (V) -> V) {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return
    }
}

inline fun <V> AtomicReference<V>.updateAndGet(function: (V) -> V): V {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return newValue
    }
}
