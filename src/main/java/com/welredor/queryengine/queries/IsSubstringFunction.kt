/*
 * Case-insensitive substring test; a null sub, or a value with no string form, never matches.
 */
package com.welredor.queryengine.queries

internal class IsSubstringFunction(
    private val sub: String?,
    private val predicates: Predicates<*>
) : (Any?) -> Boolean {
    override operator fun invoke(p1: Any?): Boolean =
        sub?.let {
            predicates.stringValueOf(p1)?.contains(other = it, ignoreCase = true)
        } ?: false
}
