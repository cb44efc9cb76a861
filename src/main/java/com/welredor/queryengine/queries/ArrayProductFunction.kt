/*
 * Multiplies two doubles, so folding 2 and 3 from 1 gives 6.
 */
package com.welredor.queryengine.queries

internal object ArrayProductFunction : (Double, Double) -> Double {
    override operator fun invoke(p1: Double, p2: Double): Double {
        return p1 * p2
    }
}
