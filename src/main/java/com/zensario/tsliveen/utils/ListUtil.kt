/*
 * Generic list helpers for finding indices forward or backward, and for repeating a list.
 */
package com.zensario.tsliveen.utils

fun <T> List<T>.findNextIndexOf(searchStartPosition: Int, block: (T) -> Boolean): Int {
    val s = this.size - 1
    // A start past the last index makes the range empty and returns -1.
    for (i in searchStartPosition..s) {
        if (block(this[i])) return i
    }
    return -1
}

fun <T> List<T>.findPreviousIndexOf(startingPosition: Int, block: (T) -> Boolean): Int {
    // A negative start makes the range empty and returns -1.
    for (i in startingPosition downTo 0) {
        if (block(this[i])) return i
    }
    return -1
}

operator fun <T> List<T>.times(n: Int): List<T> {
    // Concatenates n copies, so [a, b] * 2 gives [a, b, a, b], and n ≤ 0 gives an empty list.
    return (1..n).flatMap { toList() }
}
