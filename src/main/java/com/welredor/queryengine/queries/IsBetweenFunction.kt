package com.welredor.queryengine.queries

internal class IsBetweenFunction(
    private val lower: Comparable<Any>,
    private val upper: Comparable<Any>
) : (Comparable<Any>) -> Boolean {
    override operator fun invoke(x: Comparable<Any>): Boolean {
        // Both bounds are inclusive: with lower = 1 and upper = 3, both 1 and 3 match.
        return x >= lower && x <= upper
    }
}
