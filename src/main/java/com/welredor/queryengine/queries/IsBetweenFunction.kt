package com.welredor.queryengine.queries

internal class IsBetweenFunction(
    private val a: Comparable<Any>,
    private val b: Comparable<Any>
) : (Comparable<Any>) -> Boolean {
    override operator fun invoke(x: Comparable<Any>): Boolean {
        // Both bounds are inclusive: with a = 1 and b = 3, both 1 and 3 match.
        return x >= a && x <= b
    }
}
