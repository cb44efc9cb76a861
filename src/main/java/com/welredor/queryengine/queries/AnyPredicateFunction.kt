/*
 * Matches an event when its property at the path is non-null and at least one predicate returns
 * true.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3

internal class AnyPredicateFunction(
    private val propertyPath: List<*>,
    private val predicates: List<(Any?) -> Any?>,
) : (Event3?) -> Boolean {

    override operator fun invoke(event: Event3?): Boolean {
        val anyProp = event?.getProperty(propertyPath)
        return anyProp?.let {
            // An empty predicate list never matches.
            predicates.any { it(anyProp) as Boolean }
        } ?: false
    }
}
