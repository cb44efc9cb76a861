/*
 * A predicate that ignores its argument and matches everything, null included.
 */
package com.welredor.queryengine.queries

internal object AlwaysFunction : (Any?) -> Boolean {
    override operator fun invoke(p1: Any?): Boolean = true
}
