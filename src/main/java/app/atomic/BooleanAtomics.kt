package app.atomic

/**
 * The function may run several times under contention, so it should have no side effects; returns
 * the value it replaced.
 */
inline fun BooleanCell.getAndUpdate(function: (Boolean) -> Boolean): Boolean {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return oldValue
    }
}

/**
 * Never returns normally; it leaves only by an exception or a non-local return from the inlined
 * action.
 */
inline fun BooleanCell.observe(action: (Boolean) -> Unit): Nothing {
    while (true) {
        action(read())
    }
}

/**
 * A single attempt: false when another writer changed the value between the read and the swap.
 */
inline fun BooleanCell.tryUpdate(function: (Boolean) -> Boolean): Boolean {
    val oldValue = read()
    val newValue = function(oldValue)
    return compareAndSet(oldValue, newValue)
}

inline fun BooleanCell.update(function: (Boolean) -> Boolean) {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return
    }
}

inline fun BooleanCell.updateAndGet(function: (Boolean) -> Boolean): Boolean {
    while (true) {
        val oldValue = read()
        val newValue = function(oldValue)
        if (compareAndSet(oldValue, newValue)) return newValue
    }
}
