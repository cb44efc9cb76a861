/*
 * Holds CRDTState values grouped by key. Unbounded keeps every entry, while CountLimit,
 * UniqueLimit and Windowed also carry an optional cutoff key. mapValues and transform rebuild the
 * same variant with its bound unchanged, and transform and clean go through collect. trim computes
 * a cutoff, merges it with the stored limit through LimitBounds.mergeLimits, and keeps only keys
 * at or above the result via filterKeysAtLeast.
 */
package com.welredor.queryengine.state

sealed interface CRDTGroup<K> {

    fun mapValues(f: (CRDTState) -> CRDTState): CRDTGroup<K>

    /**
     * The default returns the group unchanged; Unbounded overrides it to drop removable states and
     * clean the rest.
     */
    fun clean(): CRDTGroup<K> = this

    fun transform(f: (CRDTState) -> CRDTState?): CRDTGroup<K>

    // Applies f to every value and drops the entries for which it returns null
    fun collect(map: Map<K, CRDTState>, f: (CRDTState) -> CRDTState?): Map<K, CRDTState> {
        // A capacity of map.size with load factor 1.0 lets every entry fit without a resize; the
        // result is a new HashMap that can be smaller than the input.
        val mutableMap = HashMap<K, CRDTState>(map.size, 1.0f)
        map.forEach { k, v ->
            val result = f(v)
            if (result != null) {
                mutableMap[k] = result
            }
        }
        return mutableMap
    }

    /**
     * Keeps entries whose key is at or above the cutoff, inclusive; a null cutoff returns the
     * input map itself, not a copy. For example, keys 1, 3, 5 with cutoff 3 give 3 and 5.
     */
    fun <Key : Comparable<Key>, V> filterKeysAtLeast(
        key: Key?,
        map: Map<Key, V>
    ): Map<Key, V> =
        if (key == null) {
            map
        } else {
            val result = HashMap<Key, V>(map.size, 1.0f)
            for ((k, v) in map) {
                if (k >= key) {
                    result[k] = v
                }
            }
            result
        }

    val isEmpty: Boolean

    fun trim(): CRDTGroup<K>

    data class Unbounded<K>(val value: Map<K, CRDTState>) : CRDTGroup<K> {
        val valueMap: Map<K, CRDTState> get() = value

        override fun mapValues(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            Unbounded(value.mapValues { f(it.value) })

        override fun clean(): CRDTGroup<K> =
            transform { if (it.isRemovable()) null else it.cleaned() }

        override fun transform(f: (CRDTState) -> CRDTState?): Unbounded<K> =
            Unbounded(collect(value, f))

        override val isEmpty: Boolean
            get() = value.isEmpty()

        override fun trim(): CRDTGroup<K> =
            this
    }

    data class CountLimit<K : Comparable<K>>(
        val n: Int,
        val limit: K?,
        val group: Map<K, CRDTState>
    ) : CRDTGroup<K> {
        val groupMap: Map<K, CRDTState> get() = group
        val entryLimit: Int get() = n

        override fun mapValues(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            CountLimit(n, limit, group.mapValues { f(it.value) })

        override fun transform(f: (CRDTState) -> CRDTState?): CRDTGroup<K> =
            CountLimit(n, limit, collect(group, f))

        /**
         * A group that has a cutoff counts as non-empty even with no entries, so the bound it
         * records is not treated as empty.
         */
        override val isEmpty: Boolean
            get() = limit == null && group.isEmpty()

        override fun trim(): CRDTGroup<K> {
            // Once there are at least n keys, the n-th highest key becomes the cutoff
            val newCutoff =
                LimitBounds.mergeLimits(
                    if (group.size >= n) {
                        // Sorting ascending and taking index size minus n picks the n-th highest
                        // key: with n=2 and keys 1, 4, 7 it picks index 1, which is key 4, so 4
                        // and 7 survive.
                        group.asSequence()
                            .map { it.key }
                            .sortedBy { it }
                            .elementAt(if (group.size >= n) group.size - n else 0)
                    } else {
                        null
                    },
                    limit
                )

            return CountLimit(n, newCutoff, filterKeysAtLeast(newCutoff, group))
        }
    }

    data class UniqueLimit<K : Comparable<K>>(
        val n: Int,
        val limit: K?,
        val group: Map<K, CRDTState>
    ) : CRDTGroup<K> {
        val groupMap: Map<K, CRDTState> get() = group
        val entryLimit: Int get() = n

        override fun mapValues(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            UniqueLimit(n, limit, group.mapValues { f(it.value) })

        override fun transform(f: (CRDTState) -> CRDTState?): CRDTGroup<K> =
            UniqueLimit(n, limit, collect(group, f))

        override val isEmpty: Boolean
            get() = limit == null && group.isEmpty()

        override fun trim(): CRDTGroup<K> {
            // Sorted so that the walk below starts from the highest key.
            val items = group.toList()
                .sortedByDescending { it.first }

            // Inner keys are pooled in a set, so an inner key that appears under several outer
            // keys counts once toward n.
            val set = mutableSetOf<Any?>()

            // With no entries this stays null, so only the stored limit feeds mergeLimits; if no
            // state converts to Unbounded, it stays at the highest key.
            var end = items.firstOrNull()?.first

            // Walk from the highest key down until n unique items have been seen
            for ((k, state) in items) {
                // Entries whose state does not convert to Unbounded are skipped and do not move
                // end.
                val unbounded = state.asUnbounded() ?: continue

                set.addAll(unbounded.value.keys)

                // With n=3 and keys 9 holding {a,b}, 7 holding {b} and 5 holding {c}, the set
                // reaches 3 only at key 5, so end becomes 5.
                end = k
                if (set.size >= n) {
                    break
                }
            }

            val newKey = LimitBounds.mergeLimits(end, limit)

            return UniqueLimit(
                n,
                newKey,
                filterKeysAtLeast(newKey, group)
            )
        }
    }

    data class Windowed<K : Comparable<K>>(val key: K?, val group: Map<K, CRDTState>) :
        CRDTGroup<K> {
        val groupMap: Map<K, CRDTState> get() = group
        val windowKey: K? get() = key

        override fun mapValues(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            Windowed(key, group.mapValues { f(it.value) })

        override fun transform(f: (CRDTState) -> CRDTState?): CRDTGroup<K> =
            Windowed(key, collect(group, f))

        override val isEmpty: Boolean
            get() = key == null && group.isEmpty()

        override fun trim(): CRDTGroup<K> {
            // Without a window key there is no cutoff to filter by.
            key ?: return this

            return Windowed(key, filterKeysAtLeast(key, group))
        }
    }
}
