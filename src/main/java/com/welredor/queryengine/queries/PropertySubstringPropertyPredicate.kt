/*
 * Like Substring, but first reads the property at propertyPath from an event.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3

@Suppress("FunctionName")
internal fun <P> PropertySubstring(
    sub: String?,
    predicates: Predicates<P>,
    propertyPath: List<String>,
): (Event3?) -> Boolean =
    { event ->
        sub?.let {
            // Null sub or null text yields false; matching ignores case.
            predicates.asString(event?.getProperty<P>(propertyPath))?.contains(it, ignoreCase = true)
        } ?: false
    }
