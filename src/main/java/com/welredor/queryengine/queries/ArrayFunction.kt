package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3

internal class ArrayFunction(
    private val propertyPath: List<*>,
    private val predicates: Predicates<*>,
    private val elementFilter: (Any?) -> Any?,
    private val initial: Double,
    private val wrapResult: (Double) -> Any?,
    private val combine: (Double, Double) -> Double,
    private val valuePath: List<*>
) : (Event3) -> Any? {
    override operator fun invoke(event: Event3): Any? {
        val arrayOfEvents =
            event.findProperty(propertyPath)
                ?.let { predicates.listElementsOf(it, elementFilter) }
        return if (arrayOfEvents != null) {
            // The fold starts at initial. For example, summing from 0 over 2, missing, 3 gives 5.
            var acc = initial
            arrayOfEvents.forEach { element ->
                // A missing or non-numeric value counts as the initial value
                val executed = element
                    .findProperty(valuePath)
                    ?.let { predicates.numberValueOf(it) }
                    .let { it?.toDouble() ?: initial }
                acc = combine(acc, executed)
            }
            // If wrapResult returns null for the result, this falls back to wrapResult(initial), the same as for a missing
            // array.
            wrapResult(acc) ?: wrapResult(initial)
        } else {
            wrapResult(initial)
        }
    }
}
