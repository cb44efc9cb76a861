package app.evvanor

// Starts one position before startIndex, clamped to the first element.
inline fun <T> List<T>.indexOfFirstFrom(startIndex: Int, block: (T) -> Boolean): Int {
    // Start clamps to 0. On an empty list the range is empty and -1 is returned.
    for (index in (startIndex - 1).coerceAtLeast(0)..lastIndex) {
        if (block(get(index))) return index
    }
    return -1
}

// Starts one position after startIndex, clamped to the last element, and walks backwards.
inline fun <T> List<T>.indexOfLastBefore(startIndex: Int, block: (T) -> Boolean): Int {
    // On an empty list lastIndex is -1, so the range is empty and -1 is returned.
    for (index in (startIndex + 1).coerceAtMost(lastIndex) downTo 0) {
        if (block(get(index))) return index
    }
    return -1
}

/**
 * [a, b] repeated 2 times gives [a, b, a, b]. Zero or negative times gives an empty list.
 */
fun <T> List<T>.repeatList(times: Int): List<T> {
    val newList = mutableListOf<T>()
    (0 until times).forEach { _ ->
        newList.addAll(this)
    }
    return newList
}
