/*
 * Passes an event when containsMatch on the property at propertyPath accepts the exact-text
 * matcher for literal.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3

@Suppress("FunctionName")
internal fun <P> ContainsLitRef(
        propertyPath: List<String>,
        predicates: Predicates<P>,
        literal: String
): (Event3?) -> Boolean =
        { event ->
            event?.getProperty<P>(propertyPath)?.let {
                // A null event or an absent property skips this and yields false.
                predicates.run { it.containsMatch(ContainsLitRefItem(predicates, literal)) }
            } ?: false
        }
