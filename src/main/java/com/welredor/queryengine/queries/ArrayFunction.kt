package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3

internal class ArrayFunction(
    private val propertyPath: List<*>,
    private val predicates: Predicates<*>,
    private val f: (Any?) -> Any?,
    private val i: Double,
    private val k: (Double) -> Any?,
    private val r: (Double, Double) -> Double,
    private val q: List<*>
) : (Event3) -> Any? {
    override operator fun invoke(e: Event3): Any? {
        val arrayOfEvents =
            e.findProperty(propertyPath)
                ?.let { predicates.listElementsOf(it, f) }
        return if (arrayOfEvents != null) {
            // The fold starts at i. For example, summing from 0 over 2, missing, 3 gives 5.
            var acc = i
            arrayOfEvents.forEach { event ->
                // A missing or non-numeric value counts as the initial value
                val executed = event
                    .findProperty(q)
                    ?.let { predicates.numberValueOf(it) }
                    .let { it?.toDouble() ?: i }
                acc = r(acc, executed)
            }
            // If k returns null for the result, this falls back to k(i), the same as for a missing
            // array.
            k(acc) ?: k(i)
        } else {
            k(i)
        }
    }
}
