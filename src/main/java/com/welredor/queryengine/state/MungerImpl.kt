/*
 * Merges two CRDT states under one of three combinations (delta, join or append) by walking their
 * algebra trees node by node. Each public method wraps the root nodes and hands them to
 * combineNodes. combineNodes checks that the nodes' operation lists agree, merges those lists, and
 * then combines payloads by kind. String and group payloads go through combineGroups, which merges
 * keyed maps of nested states and recurses back into combineNodes, while list payloads are cut
 * into chunks per operation and combined by combineOperations. Empty results become EmptyAlgebra,
 * are dropped from maps or are trimmed from list ends, and mismatched operations, payload kinds,
 * group kinds or entry limits yield an ErrorAlgebra with a message instead of throwing.
 */
package com.welredor.queryengine.state

import java.util.HashMap
import kotlin.math.max
import kotlin.math.min

/**
 * Stateless singleton: every method works only on its arguments and the shared EMPTY_ALGEBRAS
 * list, so calls need no particular order.
 */
object MungerImpl : StateMerger {

    /**
     * Returned by splitAt as the second half whenever no entries remain past the split point;
     * nothing in this object adds to it.
     */
    private val EMPTY_ALGEBRAS =
        emptyList<ExtendedAlgebra<NodeKey>>()

    /**
     * Like join and append, passes a null path, so root nodes whose operation lists are null
     * combine all list payload entries under MaxOperation.
     */
    override fun delta(x: CRDTState, y: CRDTState): CRDTState =
        combineStates(Combination.Delta, x, y) { first, second ->
            combineNodes(
                Combination.Delta,
                ExtendedAlgebra.ValueAlgebra(first),
                ExtendedAlgebra.ValueAlgebra(second),
                null
            )
        }

    override fun join(x: CRDTState, y: CRDTState): CRDTState =
        combineStates(Combination.Join, x, y) { first, second ->
            combineNodes(
                Combination.Join,
                ExtendedAlgebra.ValueAlgebra(first),
                ExtendedAlgebra.ValueAlgebra(second),
                null
            )
        }

    override fun append(x: CRDTState, y: CRDTState): CRDTState =
        combineStates(Combination.Append, x, y) { first, second ->
            combineNodes(
                Combination.Append,
                ExtendedAlgebra.ValueAlgebra(first),
                ExtendedAlgebra.ValueAlgebra(second),
                null
            )
        }

    /**
     * A null result from the node combiner marks an empty outcome and is mapped to EmptyAlgebra,
     * so the built state always holds an algebra.
     */
    private fun combineStates(
        combine: Combination,
        x: CRDTState,
        y: CRDTState,
        combineFunction: (AlgebraNode, AlgebraNode) -> ExtendedAlgebra<AlgebraNode>?
    ): CRDTState =
        CRDTState(
            ExtendedAlgebra.combine(combine, x.algebra, y.algebra) { first, second ->
                combineFunction(first, second) ?: ExtendedAlgebra.EmptyAlgebra
            }
        )

    /**
     * path is the operation list inherited from an enclosing node and is used only when the two
     * nodes here have no operation list of their own.
     */
    private fun combineNodes(
        combination: Combination,
        x: ExtendedAlgebra<AlgebraNode>,
        y: ExtendedAlgebra<AlgebraNode>,
        path: List<PrimitiveOperation>?
    ): ExtendedAlgebra<AlgebraNode>? {
        // recurses into the nested states of two groups
        fun maybeRecurse(
            commands: List<PrimitiveOperation>?,
            a: ExtendedAlgebra<AlgebraNode>?,
            b: ExtendedAlgebra<AlgebraNode>?
        ): ExtendedAlgebra<AlgebraNode>? =
            combination.combineValues(a, b) { first, second ->
                combineNodes(combination, first, second, commands)
            }

        fun combinePayloads(
            payloadCombination: Combination,
            commands: List<PrimitiveOperation>?,
            a: NodePayload,
            b: NodePayload
        ): ExtendedAlgebra<NodePayload> =
            when {
                // String and group payloads both hold groups of nested states, so each key's pair
                // of states is combined by recursing with the current commands, and a null result
                // drops that key.
                a is NodePayload.StringPayload &&
                    b is NodePayload.StringPayload ->
                    combineGroups(a.value, b.value) { first, second ->
                        maybeRecurse(commands, first?.algebra, second?.algebra)?.let { CRDTState(it) }
                    }.map { NodePayload.StringPayload(it.trim()) }
                a is NodePayload.GroupPayload &&
                    b is NodePayload.GroupPayload ->
                    combineGroups(a.value, b.value) { first, second ->
                        maybeRecurse(commands, first?.algebra, second?.algebra)?.let { CRDTState(it) }
                    }.map { NodePayload.GroupPayload(it.trim()) }
                // List payloads are combined position by position under the commands, or under
                // MaxOperation for every position when the commands are null; payloadCombination
                // is the same value as combination here.
                a is NodePayload.ListPayload &&
                    b is NodePayload.ListPayload ->
                    ExtendedAlgebra.ValueAlgebra(
                        NodePayload.ListPayload(
                            combineTrimmed(
                                payloadCombination,
                                commands ?: emptyList(),
                                a.values,
                                b.values
                            )
                        )
                    )
                else ->
                    ExtendedAlgebra.ErrorAlgebra("non matching payloads")
            }

        // The lambda runs on the two nodes; they only merge when operationsMatch accepts their
        // operation lists, otherwise the node becomes an error.
        val combined = ExtendedAlgebra.combine(combination, x, y) { a, b ->
            if (operationsMatch(a.operations, b.operations)) {
                // Since operationsMatch passed, both lists are null or of equal length; null lists
                // give null ops, and then the inherited path governs the payloads.
                val ops = mergeCommands(a.operations, b.operations)
                combinePayloads(combination, ops ?: path, a.payload, b.payload)
                    .map { AlgebraNode(ops, it) }
            } else {
                ExtendedAlgebra.ErrorAlgebra("Non matching primitive strings")
            }
        }

        // Returning null for an empty result lets mergeStates drop the key and lets combineStates
        // substitute EmptyAlgebra.
        return if (isEmptyAlgebra(combined)) {
            null
        } else {
            combined.clean()
        }
    }

    /**
     * A list payload with no entries and no operations carries nothing, so the node collapses to
     * EmptyAlgebra; otherwise the node's own clean is applied through map.
     */
    private fun ExtendedAlgebra<AlgebraNode>.clean(): ExtendedAlgebra<AlgebraNode> {
        val payload = value()?.payload as? NodePayload.ListPayload
        if (payload != null && payload.isEmpty() && value()?.operations == null) {
            return ExtendedAlgebra.EmptyAlgebra
        }
        return this.map {
            it.clean()
        }
    }

    /**
     * The combine callback gets null for a key present in only one group; both groups must be the
     * same variant or the result is an error.
     */
    private fun <K : Comparable<K>> combineGroups(
        x: CRDTGroup<K>,
        y: CRDTGroup<K>,
        combine: (CRDTState?, CRDTState?) -> CRDTState?
    ): ExtendedAlgebra<CRDTGroup<K>> = when {
        // An empty merged map is passed to ExtendedAlgebra.of as null instead of building an empty
        // group.
        x is CRDTGroup.Unbounded && y is CRDTGroup.Unbounded ->
            ExtendedAlgebra.of(
                mergeStates(combine, x.valueMap, y.valueMap)
                    .let { newMap ->
                        if (newMap.isEmpty()) {
                            null
                        } else {
                            GroupFactory.unbounded(newMap)
                        }
                    }
            )
        // Windowed groups also merge their window keys with LimitBounds.combine.
        x is CRDTGroup.Windowed && y is CRDTGroup.Windowed ->
            ExtendedAlgebra.of(
                mergeStates(combine, x.groupMap, y.groupMap)
                    .let { newMap ->
                        if (newMap.isEmpty()) {
                            null
                        } else {
                            GroupFactory
                                .windowed(
                                    newMap,
                                    LimitBounds.combine(
                                        x.windowKey,
                                        y.windowKey
                                    )
                                )
                        }
                    }
            )
        // Count-limited groups merge only when their entryLimit values are equal; their limits are
        // merged with LimitBounds.combine.
        x is CRDTGroup.CountLimit && y is CRDTGroup.CountLimit ->
            if (x.entryLimit == y.entryLimit) {
                mergeStates(combine, x.groupMap, y.groupMap)
                    .let { newMap ->
                        val newCountLimit =
                            GroupFactory
                                .countLimit(
                                    newMap,
                                    x.entryLimit,
                                    LimitBounds.combine(x.limit, y.limit)
                                )

                        when {
                            // Collapses to EmptyAlgebra only when no entries survive and the
                            // merged limit equals y's limit; an empty group whose limit changed is
                            // kept.
                            newMap.isEmpty() && newCountLimit.limit == y.limit ->
                                ExtendedAlgebra.EmptyAlgebra
                            else ->
                                ExtendedAlgebra.of(newCountLimit)
                        }
                    }
            } else {
                ExtendedAlgebra.ErrorAlgebra("non matching counts")
            }
        // Same rules as the count-limited case, applied to the unique-limited variant.
        x is CRDTGroup.UniqueLimit && y is CRDTGroup.UniqueLimit ->
            if (x.entryLimit == y.entryLimit) {
                mergeStates(combine, x.groupMap, y.groupMap)
                    .let { newMap ->
                        val newUniqueLimit =
                            GroupFactory
                                .uniqueLimit(
                                    newMap,
                                    x.entryLimit,
                                    LimitBounds.combine(x.limit, y.limit)
                                )

                        when {
                            newMap.isEmpty() && newUniqueLimit.limit == y.limit ->
                                ExtendedAlgebra.EmptyAlgebra
                            else ->
                                ExtendedAlgebra.of(newUniqueLimit)
                        }
                    }
            } else {
                ExtendedAlgebra.ErrorAlgebra("non matching counts")
            }
        else ->
            ExtendedAlgebra.ErrorAlgebra("non matching group types")
    }

    // merges both maps by key, dropping the keys whose combined state is null
    private fun <K : Comparable<K>> mergeStates(
        combine: (CRDTState?, CRDTState?) -> CRDTState?,
        xValueMap: Map<K, CRDTState>,
        yValueMap: Map<K, CRDTState>
    ): Map<K, CRDTState> {
        // Both maps are turned into key-sorted lists so a single linear pass pairs equal keys;
        // with n and m entries the merge costs O(n + m) after sorting.
        val pairs = mergeSortedPairs(combine, xValueMap.toSortedPairs(), yValueMap.toSortedPairs())
        // Capacity pairs.size with load factor 1.0 means the table does not resize while at most
        // pairs.size entries are inserted.
        val result = HashMap<K, CRDTState>(pairs.size, 1.0f)
        for (pair in pairs) {
            // A null combined state means the key merged to nothing, so it is left out of the
            // result.
            if (pair.second != null) {
                result[pair.first] = pair.second as CRDTState
            }
        }
        return result
    }

    // merges two lists sorted by key, combining the values of equal keys;
    // the result is built from the largest key backwards
    private fun <K : Comparable<K>, V> mergeSortedPairs(
        combine: (V?, V?) -> V?,
        x: List<Pair<K, V>>,
        y: List<Pair<K, V>>
    ): MutableList<Pair<K, V?>> {
        // Each step consumes at least one entry, so the result holds between max(x.size, y.size)
        // and x.size + y.size pairs, in descending key order.
        val result = ArrayList<Pair<K, V?>>(x.size + y.size)
        var i = x.size - 1
        var j = y.size - 1
        // Example: x keys [1, 3] and y keys [2, 3] yield 3 combined from both, then 2 from y
        // alone, then 1 from x alone.
        while (i >= 0 || j >= 0) {
            when {
                j < 0 -> {
                    result.add(x[i].first to combine(x[i].second, null))
                    i--
                }
                i < 0 -> {
                    result.add(y[j].first to combine(null, y[j].second))
                    j--
                }
                else -> {
                    val (k1, v1) = x[i]
                    val (k2, v2) = y[j]
                    when {
                        // Keys are walked from the end in descending order, so the larger tail
                        // has no partner in the other list and is combined with null.
                        k1.compareTo(k2) > 0 -> {
                            result.add(k1 to combine(v1, null))
                            i--
                        }
                        k1.compareTo(k2) < 0 -> {
                            result.add(k2 to combine(null, v2))
                            j--
                        }
                        else -> {
                            // The keys are equal in this branch, so taking k2 rather than k1 makes
                            // no difference.
                            result.add(k2 to combine(v1, v2))
                            i--
                            j--
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Map keys are unique, so sorting by key gives one fixed order whatever the map's iteration
     * order.
     */
    private fun <K : Comparable<K>, V> Map<K, V>.toSortedPairs(): MutableList<Pair<K, V>> {
        val list = ArrayList<Pair<K, V>>(size)
        forEach { key, value ->
            list.add(Pair(key, value))
        }
        list.sortBy { it.first }
        return list
    }

    /**
     * This method splits a list at `n`: the first part holds the first `n` entries,
     * padded with empty algebras when the list is shorter, the second part holds the rest.
     * List([a, b, c, d, e])
     * splitAt(2) will yield
     * ([a, b], [c, d, e])
     */
    private fun splitAt(
        n: Int,
        list: List<ExtendedAlgebra<NodeKey>>
    ): Pair<List<ExtendedAlgebra<NodeKey>>, List<ExtendedAlgebra<NodeKey>>> {
        // Counts the entries past the first n; it is zero when the list is not longer than n.
        val gapSize = max(0, list.size - n)

        return when {
            list.size == n -> list to EMPTY_ALGEBRAS
            // Example: [a] split at 3 gives ([a, Empty, Empty], []), so each chunk holds exactly n
            // entries when two chunks are combined.
            list.size < n -> {
                ArrayList<ExtendedAlgebra<NodeKey>>(n)
                    .run {
                        val diff = n - list.size
                        for (i in 0 until list.size) {
                            add(list[i])
                        }
                        for (i in 0 until diff) {
                            add(ExtendedAlgebra.EmptyAlgebra)
                        }
                        this to EMPTY_ALGEBRAS
                    }
            }
            else -> {
                // Example: [a, b, c, d, e] split at 2 gives buf [a, b] and gapBuf [c, d, e],
                // because gapSize is 3.
                val buf = ArrayList<ExtendedAlgebra<NodeKey>>(n)
                for (i in 0 until n) {
                    buf.add(list[i])
                }
                val gapBuf = ArrayList<ExtendedAlgebra<NodeKey>>(gapSize)
                for (i in n until (n + gapSize)) {
                    gapBuf.add(list[i])
                }
                buf to gapBuf
            }
        }
    }

    /**
     * Each operation in turn takes the next p.n entries of both lists and combines them under p;
     * whatever remains after the last operation is combined under MaxOperation.
     */
    private fun combineOperations(
        combination: Combination,
        operations: List<PrimitiveOperation>,
        x: List<ExtendedAlgebra<NodeKey>>,
        y: List<ExtendedAlgebra<NodeKey>>
    ): List<ExtendedAlgebra<NodeKey>> {
        return if (operations.isEmpty()) {
            combination.combineLists(PrimitiveOperation.MaxOperation(), x, y)
        } else {
            val p = operations.first()
            // Both chunks are padded to p.n entries, so a shorter list lines up position by
            // position with a longer one.
            val (leftChunk, leftGap) = splitAt(p.n, x)
            val (rightChunk, rightGap) = splitAt(p.n, y)

            // Example: one operation with n = 2, x of three entries and y of one: chunks [x0, x1]
            // and [y0, Empty] combine under it, then [x2] and [] recurse with no operations and
            // combine under MaxOperation.
            combination.combineLists(p, leftChunk, rightChunk).toMutableList().apply {
                addAll(
                    combineOperations(
                        combination,
                        operations.subList(1, operations.size),
                        leftGap,
                        rightGap
                    )
                )
            }
        }
    }

    /**
     * Combines both lists and drops the trailing empty algebras so there is no wasted
     * space in the CRDT tree
     */
    private fun combineTrimmed(
        combination: Combination,
        operations: List<PrimitiveOperation>,
        x: List<ExtendedAlgebra<NodeKey>>,
        y: List<ExtendedAlgebra<NodeKey>>
    ): List<ExtendedAlgebra<NodeKey>> {
        val combinedOperations = combineOperations(combination, operations, x, y)

        if (combinedOperations.isNotEmpty()) {
            // Walks from the end; after previous(), nextIndex() is the index of the element just
            // returned.
            val iter = combinedOperations.listIterator(combinedOperations.size)

            while (iter.hasPrevious()) {
                if (iter.previous() !is ExtendedAlgebra.EmptyAlgebra) {
                    // Example: [v, Empty, Empty] stops at index 0 and keeps one entry; a list made
                    // only of EmptyAlgebra falls through to the empty list.
                    return combinedOperations.take(iter.nextIndex() + 1)
                }
            }
        }

        return emptyList()
    }

    /**
     * Counts as empty both EmptyAlgebra itself and a node whose payload reports empty; any algebra
     * whose value() is null and which is not EmptyAlgebra counts as non-empty.
     */
    private fun isEmptyAlgebra(x: ExtendedAlgebra<AlgebraNode>): Boolean =
        x == ExtendedAlgebra.EmptyAlgebra || x.value()?.payload?.isEmpty() == true

    @SuppressWarnings("ReturnCount")
    private fun operationsMatch(
        x: List<PrimitiveOperation>?,
        y: List<PrimitiveOperation>?
    ): Boolean {
        // Lists match when both are null, or when they have the same length and each pair is
        // either equal or two BoundedOperations of the same class with at least one null bound.
        return when {
            x == null && y == null -> true
            x == null || y == null -> false
            x.size != y.size -> false
            else -> x.zip(y).all { (a, b) ->
                if (a == b) {
                    true
                } else {
                    // Example: two bounded operations of one class with bounds null and 5 match,
                    // but bounds 4 and 5 do not.
                    when (a) {
                        is PrimitiveOperation.BoundedOperation -> when (b) {
                            is PrimitiveOperation.BoundedOperation ->
                                a::class == b::class &&
                                    (a.bound == null || b.bound == null)
                            else -> false
                        }
                        else -> false
                    }
                }
            }
        }
    }

    // merges both command lists pairwise, keeping the first one's bounded operations
    private fun mergeCommands(
        x: List<PrimitiveOperation>?,
        y: List<PrimitiveOperation>?
    ): List<PrimitiveOperation>? {
        // A null list on either side gives null; combineNodes only calls this after
        // operationsMatch, so the two lists are then null together.
        return if (x == null || y == null) {
            null
        } else {
            val xIter = x.iterator()
            val yIter = y.iterator()
            // Only sizes the buffer; the loop itself stops at the end of the shorter list.
            val size = min(x.size, y.size)
            val commands = ArrayList<PrimitiveOperation>(size)
            while (xIter.hasNext() && yIter.hasNext()) {
                val a = xIter.next()
                val b = yIter.next()

                // After operationsMatch, differing pairs are same-class bounded operations with
                // one null bound, so the one with a set bound wins: a's when set, otherwise b's.
                commands.add(
                    when {
                        a == b -> a
                        a is PrimitiveOperation.BoundedOperation && a.bound != null -> a
                        else -> b
                    }
                )
            }

            OperationLists.of(commands)
        }
    }
}
