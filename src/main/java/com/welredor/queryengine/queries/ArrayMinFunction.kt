/*
 * Keeps the smaller of two doubles; a NaN operand yields NaN.
 */
package com.welredor.queryengine.queries

internal object ArrayMinFunction : (Double, Double) -> Double {
    override operator fun invoke(p1: Double, p2: Double): Double {
        return minOf(p1, p2)
    }
}
