/*
 * Declares how states merge and provides the helpers that build the merged groups.
 * StateMerger.create returns the shared MungerImpl. merge is an alias for append. GroupFactory
 * wraps maps in groups as given, and LimitBounds merges group cutoffs so that they only rise, and
 * orders lists of algebra values lexicographically.
 */
package com.welredor.queryengine.state

/**
 * Merges two states. append adds a new state to a stored one (counts add up), join merges two
 * replicas of the same state (idempotent: the larger value wins), and delta gives what the first
 * state holds beyond the second.
 */
interface StateMerger {
    fun delta(x: CRDTState, y: CRDTState): CRDTState

    fun join(x: CRDTState, y: CRDTState): CRDTState

    fun append(x: CRDTState, y: CRDTState): CRDTState

    /** Adds a new state to a stored one, as [append] does. */
    fun merge(x: CRDTState, y: CRDTState): CRDTState = append(x, y)

    companion object {
        // Returns the MungerImpl object itself, so every caller shares one instance.
        @JvmStatic
        fun create(): StateMerger = MungerImpl
    }
}

/**
 * Builds the groups of merged states; trimming to their limits is done by the caller.
 */
object GroupFactory {
    /**
     * Wraps the map as given, with no copy and no trimming.
     */
    fun <K> unbounded(map: Map<K, CRDTState>): CRDTGroup.Unbounded<K> = CRDTGroup.Unbounded(map)

    /**
     * A null key means there is no window bound yet.
     */
    fun <K : Comparable<K>> windowed(map: Map<K, CRDTState>, key: K?): CRDTGroup.Windowed<K> =
        CRDTGroup.Windowed(key, map)

    /**
     * n and limit are stored as given. Entries beyond them are removed by whoever trims the group.
     */
    fun <K : Comparable<K>> countLimit(map: Map<K, CRDTState>, n: Int, limit: K?): CRDTGroup.CountLimit<K> =
        CRDTGroup.CountLimit(n, limit, map)

    fun <K : Comparable<K>> uniqueLimit(map: Map<K, CRDTState>, n: Int, limit: K?): CRDTGroup.UniqueLimit<K> =
        CRDTGroup.UniqueLimit(n, limit, map)
}

/**
 * Cutoffs only move up: merging two limits keeps the higher one, and a missing limit takes the other.
 */
object LimitBounds {
    /**
     * For example, (3, 5) gives 5, (null, 5) gives 5, and (null, null) stays null.
     */
    fun <K : Comparable<K>> mergeLimits(a: K?, b: K?): K? = when {
        a == null -> b
        b == null -> a
        else -> maxOf(a, b)
    }

    /**
     * Another name for mergeLimits with the same result.
     */
    fun <K : Comparable<K>> combine(a: K?, b: K?): K? = mergeLimits(a, b)

    /**
     * Compares lists position by position; the first position that differs decides, and a list
     * that is a prefix of the other is the smaller.
     */
    fun <K> listComparator(comparator: Comparator<ExtendedAlgebra<K>>): Comparator<List<ExtendedAlgebra<K>>> =
        Comparator { a, b ->
            for (i in 0 until minOf(a.size, b.size)) {
                val c = comparator.compare(a[i], b[i])
                // For [1, 2] against [1, 3], index 0 ties and index 1 decides, giving a negative
                // result.
                if (c != 0) return@Comparator c
            }
            // Reached only when every shared position ties, so [1] against [1, 2] gives a negative
            // result.
            a.size.compareTo(b.size)
        }
}
