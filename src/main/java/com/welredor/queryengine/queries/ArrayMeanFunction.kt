/*
 * Averages a number read from each element of an array property and passes the mean to wrapResult.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3

internal class ArrayMeanFunction(
    private val propertyPath: List<*>,
    private val predicates: Predicates<*>,
    private val elementFilter: (Any?) -> Any?,
    private val wrapResult: (Double) -> Any?,
    private val valuePath: List<*>
) : (Event3) -> Any? {
    override operator fun invoke(event: Event3): Any? {
        // An empty array counts as missing and yields wrapResult(0.0), so the mean never divides
        // by zero.
        val arrayOfEvents = event
            .findProperty(propertyPath)
            ?.let { predicates.listElementsOf(it, elementFilter) }
            ?.takeIf { it.isNotEmpty() }

        return if (arrayOfEvents != null) {
            // Elements without a number add 0 but still count toward the size: 2, missing, 4 gives
            // 6 / 3 = 2.0.
            wrapResult(arrayOfEvents.sumOf { element -> predicates.numberValueOf(element.findProperty(valuePath))?.toDouble() ?: 0.0 } / arrayOfEvents.size)
        } else {
            wrapResult(0.0)
        }
    }
}
