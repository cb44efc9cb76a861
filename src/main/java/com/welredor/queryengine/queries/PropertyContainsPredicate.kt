/*
 * Generalises ContainsLitRef: the property at propertyPath goes to containsMatch with any
 * caller-supplied compare.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3

@Suppress("FunctionName")
internal fun <P> Contains(
        propertyPath: List<String>,
        predicates: Predicates<P>,
        compare: (P?) -> Boolean
): (Event3?) -> Boolean =
        { event ->
            event?.getProperty<P>(propertyPath)?.let {
                // A null event or property yields false without calling compare.
                predicates.run { it.containsMatch(compare) }
            } ?: false
        }
