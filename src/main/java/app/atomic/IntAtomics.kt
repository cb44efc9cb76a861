/*
 * Gives AtomicInteger the same compare-and-set helpers; under contention the function may run
 * several times, so it should have no side effects, and observe never returns normally.
 */
package app.atomic

import java.util.concurrent.atomic.AtomicInteger

inline fun AtomicInteger.getAndUpdate(function: (Int) -> Int): Int {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return oldValue
    }
}

inline fun AtomicInteger.read(): Int {
    return get()
}

inline fun AtomicInteger.observe(action: (Int) -> Unit): Nothing {
    while (true) {
        action(read())
    }
}

inline fun AtomicInteger.set(value: Int) {
    return set(value)
}

/**
 * Makes one attempt and returns false if another thread changed the value between the read and
 * compareAndSet; the function has run either way.
 */
inline fun AtomicInteger.tryUpdate(function: (Int) -> Int): Boolean {
    val oldValue = read()
    val newValue = function(oldValue)
    return compareAndSet(oldValue, newValue)
}

inline fun AtomicInteger.update(function: (Int) -> Int) {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return
    }
}

inline fun AtomicInteger.updateAndGet(function: (Int) -> Int): Int {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return newValue
    }
}
