/*
 * Matches an event only when its property at the path is non-null and passes every predicate.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3

internal class AllPredicatesFunction(
    private val propertyPath: List<*>,
    private val predicates: List<(Any?) -> Any?>,
) : (Event3?) -> Boolean {

    override operator fun invoke(event: Event3?): Boolean {
        val anyProp = event?.getProperty(propertyPath)
        return anyProp?.let {
            // Each predicate must return a Boolean. An empty predicate list matches any present
            // property.
            predicates.all { it(anyProp) as Boolean }
        } ?: false
    }
}
