/*
 * Compares an event's numeric property with the fixed number n through block, with both values
 * converted to Double.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3

internal class EvaluatePropertyNumberPredicateFunction(
    private val propertyPath: List<*>,
    private val predicates: Predicates<*>,
    private val block: (Double, Double) -> Boolean,
    private val n: Number,
) : (Event3?) -> Boolean {

    override operator fun invoke(event: Event3?): Boolean {
        val propValue = event?.getProperty(propertyPath)
        // The property value is block's first argument and n its second; a missing or non-numeric
        // value gives false.
        return propValue
            ?.let { predicates.numberValueOf(it) }
            ?.let { block(it.toDouble(), n.toDouble()) }
            ?: false
    }
}
