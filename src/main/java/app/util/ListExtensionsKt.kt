/*
 * Replaces an element only at an existing index and ignores any other index.
 */
package app.util

internal fun <T> MutableList<T>.setSafely(index: Int, element: T) {
    if (index in 0..lastIndex) set(index, element)
}
