package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3

internal class ArrayMeanFunction(
    private val propertyPath: List<*>,
    private val predicates: Predicates<*>,
    private val f: (Any?) -> Any?,
    private val k: (Double) -> Any?,
    private val q: List<*>
) : (Event3) -> Any? {
    override operator fun invoke(event: Event3): Any? {
        val arrayOfEvents = event
            .findProperty(propertyPath)
            ?.let { predicates.listElementsOf(it, f) }
            ?.takeIf { it.isNotEmpty() }

        return if (arrayOfEvents != null) {
            // Non-numeric elements count as 0 but stay in the divisor: 4 and a missing value give
            // 2.0.
            k(arrayOfEvents.sumOf { element -> predicates.numberValueOf(element.findProperty(q))?.toDouble() ?: 0.0 } / arrayOfEvents.size)
        } else {
            k(0.0)
        }
    }
}
