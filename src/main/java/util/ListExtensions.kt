/*
 * Lets a list be written by index without going out of bounds.
 */
package util

/** Sets the element at [index], or appends [value] when [index] is the list's size or past it. */
fun <T> MutableList<T>.setOrAdd(index: Int, value: T) {
    // On a size-3 list, index 5 or -1 appends at position 3.
    if (index in indices) set(index, value) else add(value)
}
