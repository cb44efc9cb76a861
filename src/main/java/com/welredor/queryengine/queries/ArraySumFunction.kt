/*
 * Adds two doubles, so folding 2 and 3 from 0 gives 5.
 */
package com.welredor.queryengine.queries

internal object ArraySumFunction : (Double, Double) -> Double {
    override operator fun invoke(p1: Double, p2: Double): Double {
        return p1 + p2
    }
}
