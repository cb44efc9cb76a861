/*
 * Adds read-modify-write helpers to AtomicBoolean built on compareAndSet: each reads the current
 * value, applies the given function and retries until no other thread changed the value in
 * between, except tryUpdate, which makes a single attempt.
 */
package app.atomic

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Returns the value from before the change; for example, with { !it } on false it stores true and
 * returns false.
 */
inline fun AtomicBoolean.getAndUpdate(function: (Boolean) -> Boolean): Boolean {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return oldValue
    }
}

inline fun AtomicBoolean.read(): Boolean {
    return get()
}

inline fun AtomicBoolean.observe(action: (Boolean) -> Unit): Nothing {
    while (true) {
        action(read())
    }
}

inline fun AtomicBoolean.tryUpdate(function: (Boolean) -> Boolean): Boolean {
    val oldValue = read()
    val newValue = function(oldValue)
    return compareAndSet(oldValue, newValue)
}

inline fun AtomicBoolean.update(function: (Boolean) -> Boolean) {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return
    }
}

inline fun AtomicBoolean.updateAndGet(function: (Boolean) -> Boolean): Boolean {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return newValue
    }
}
