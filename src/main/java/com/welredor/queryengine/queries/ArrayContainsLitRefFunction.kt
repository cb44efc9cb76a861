/*
 * Matches a value whose string form, as read by predicates, equals the stored string.
 */
package com.welredor.queryengine.queries

internal class ArrayContainsLitRefFunction(
    private val predicates: Predicates<*>,
    private val value: String
) : (Any?) -> Boolean {
    override operator fun invoke(p1: Any?): Boolean =
        predicates.stringValueOf(p1) == this.value
}
