/*
 * Builds streaming queries and combines them into larger ones. Each query has three parts. A
 * monoid gives an identity and a combine step for in-memory values. A delta's apply turns one
 * event into a CRDTState fragment, or null when the event does not count. A delta's evaluate reads
 * a stored state back into a monoid value. A process step turns that value and the current
 * QueryEffect into a QueryResult. Leaf queries match events on the string at ["name"] and read
 * values through the PropertyAccessor. Combinators wrap child queries and nest the children's
 * states under "a"/"b" keys, per-session or per-view id keys, or time-bucket keys, then unwrap
 * them in the same layout on evaluate. The companion holds Query2-based monoids and deltas for
 * windowed and count-limited grouping, which read event time through timeBucket and timeKeyPath.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.Event3
import com.welredor.queryengine.PropertyAccessor
import com.welredor.queryengine.state.AlgebraNode
import com.welredor.queryengine.state.CRDTGroup
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.ExtendedAlgebra
import com.welredor.queryengine.state.NodeKey
import com.welredor.queryengine.state.NodePayload
import com.welredor.queryengine.state.PrimitiveOperation
import kotlin.math.E
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.pow

@Suppress(
    "NullableBooleanElvis",
    "ComplexCondition",
    "MaxLineLength",
    "MemberNameEqualsClassName",
    "ForbiddenComment"
)
/**
 * The engine converts raw property values of type P into strings and numbers. The predicates
 * object supplies the default limit function used by several leaf queries.
 */
class Queries<P>(
    private val engine: PropertyAccessor<P>,
    private val predicates: Predicates<P>
) {
    /**
     * Each event whose name matches and passes the predicate contributes a state of 1 with an add
     * operation. Evaluate reads the stored number back, or 0 when there is no state, and the limit
     * function maps the final count to the result.
     */
    fun countQuery(
        name: String,
        predicate: (Event<P>) -> Boolean,
        limit: (Long) -> Any? = predicates.id()
    ): Query<Long, P> = createQuery(
        createMonoid({ a, b -> a + b }, 0L),
        { _, count -> QueryResult(limit(count)) },
        createDelta(
            { event, _ ->
                if (stringOf(event[namePath]) == name && predicate(event)) {
                    CRDTState.ofLong(PrimitiveOperation.AddOperation(1), 1L)
                } else {
                    null
                }
            },
            { state, _ ->
                state?.asPrimitive()?.number?.toLong() ?: 0L
            }
        )
    )

    /**
     * Leaf queries compare the string at this path with their name argument, so events without a
     * string name never match.
     */
    private val namePath = listOf("name")

    private val timePath = listOf("time")

    /**
     * Exposes the time path so the companion's deltas can read event time.
     */
    internal val timeKeyPath: List<String>
        get() = timePath

    /**
     * Returns the raw event time as a number and throws IllegalArgumentException when it is
     * absent.
     */
    internal fun timeBucket(time: P?): Number = numberOrThrow(time)

    /**
     * Like countQuery, but the in-memory combine saturates at cap: with cap 1, combining 1 and 1
     * gives 1. The cap is also passed to the add operation as a LongKey.
     */
    fun cappedCountQuery(
        name: String,
        predicate: (Event<P>) -> Boolean,
        limit: (Long) -> Any? = predicates.id(),
        cap: Long = 1L
    ): Query<Long, P> = createQuery(
        createMonoid({ a, b -> minOf(a + b, cap) }, 0L),
        { _, count -> QueryResult(limit(count)) },
        createDelta(
            { event, _ ->
                if (stringOf(event[namePath]) == name && predicate(event)) {
                    CRDTState.ofLong(PrimitiveOperation.AddOperation(1, NodeKey.LongKey(cap)), 1L)
                } else {
                    null
                }
            },
            { state, _ ->
                state?.asPrimitive()?.number?.toLong() ?: 0L
            }
        )
    )

    /**
     * The result is true as soon as any child's accumulated value differs from that child's
     * identity; with no children it is false.
     */
    fun <M> orQueries(
        queries: List<Query<M, P>>
    ): Query<List<M>, P> =
        combineQueries(queries, ::anyMatch)

    private fun anyMatch(block: List<(Unit) -> Boolean>): Boolean = predicatesAll(block, true)

    // Short-circuits as soon as one predicate yields `outcome`.
    private fun predicatesAll(
        block: List<(Unit) -> Boolean>,
        outcome: Boolean
    ): Boolean {
        // Evaluation is lazy, so predicates after the deciding one are never called.
        block.forEach { pred ->
            val res = pred(Unit)
            if (res == outcome) return outcome
        }
        // No predicate hit the deciding value. Any-match therefore returns false and all-match
        // returns true, which is also the answer for an empty list.
        return !outcome
    }

    /**
     * Combines a list of same-typed queries into one whose value is the list of the children's
     * values, combined index by index. Each child's apply result is folded by mergeStates into a
     * left-nested "a"/"b" tree, and resolveStates unfolds that tree back into the list. The
     * predicate receives one lazy check per child, and each check tests whether that child's value
     * differs from its identity.
     */
    fun <M> combineQueries(
        queries: List<Query<M, P>>,
        predicate: (List<(Unit) -> Boolean>) -> Boolean
    ): Query<List<M>, P> =
        createQuery(
            createMonoid(
                { a, b -> a.indices.map { i -> queries[i].monoid().combine(a[i], b[i]) } },
                List<M>(queries.size) { i -> queries[i].monoid().identity() }
            ),
            { _, value ->
                QueryResult(
                    predicate(
                        queries.mapIndexed { i, query ->
                            { _: Unit -> value[i] != query.monoid().identity() }
                        }
                    )
                )
            },
            createDelta(
                { event, effect ->
                    queries
                        .map { it.delta().apply(event, effect) }
                        .let(::mergeStates)
                },
                { state, effect -> resolveStates(queries, state, effect) }
            )
        )

    /**
     * The result is true only when every child's value differs from its identity; with no children
     * it is true.
     */
    fun <M> andQueries(
        queries: List<Query<M, P>>
    ): Query<List<M>, P> =
        combineQueries(queries, ::allMatch)

    private fun allMatch(block: List<(Unit) -> Boolean>): Boolean = predicatesAll(block, false)

    // Walks the nested "a"/"b" states built by mergeStates from the last query back to the first.
    private fun <M> resolveStates(
        queries: List<Query<M, P>>,
        state: CRDTState?,
        query: QueryEffect
    ): List<M> {
        // Evaluates one child's delta on the sub-state that belongs to it.
        fun applyAt(index: Int, state: CRDTState): M = queries[index].delta().evaluate(state, query)

        // For three children the tree is {a: {a: s0, b: s1}, b: s2}. Index 2 reads the outer "b",
        // then descends into "a". Index 1 reads the inner "b", and at that level "a" is s0.
        var fold: CRDTState? = state
        // Every slot starts at its child's identity, so children whose state is absent keep the
        // identity.
        val seed: MutableList<M> =
            queries.mapTo(mutableListOf()) { it.monoid().identity() }
        // With a single child, mergeStates returns that child's state unwrapped, so it is
        // evaluated directly instead of walked.
        if (queries.size == 1 && state != null) seed[0] = applyAt(0, state)
        for (i in queries.size - 1 downTo 1) {
            val currentGroups = fold?.asMap()
            // Stops descending once the current level has no map; the remaining slots stay at
            // their identities.
            if (currentGroups == null) break
            if (currentGroups["b"] != null) {
                seed[i] = applyAt(i, currentGroups["b"]!!)
            }
            // Only the deepest level, reached at i == 1, holds the first child's state under "a".
            if (currentGroups["a"] != null && i == 1) {
                seed[0] = applyAt(0, currentGroups["a"]!!)
            }
            fold = currentGroups["a"]
        }
        return seed.toList()
    }

    /**
     * Folds left: each step wraps the accumulated state under "a" and the next child's state under
     * "b", omitting null sides. It reads states[0] directly, so the list must not be empty.
     */
    private fun mergeStates(states: List<CRDTState?>): CRDTState? {
        var acc: CRDTState? = states[0]

        for (i in 1 until states.size) {
            val b: CRDTState? = states[i]
            val state = HashMap<String, CRDTState>()
            acc?.let { state["a"] = it }
            b?.let { state["b"] = it }
            acc = CRDTState(state.toMap())
        }

        return acc
    }

    /**
     * Pairs two queries. The first query's state is stored under "a" and the second's under "b".
     * Process returns a Pair of the two children's results.
     */
    fun <M1, M2> zippedQuery(
        b: Query<M1, P>,
        c: Query<M2, P>
    ): Query<Pair<M1, M2>, P> =
        createQuery(
            createMonoid(
                { x, y -> b.monoid().combine(x.first, y.first) to c.monoid().combine(x.second, y.second) },
                Pair(b.monoid().identity(), c.monoid().identity())
            ),
            { effect, value ->
                QueryResult(b.process(effect, value.first) to c.process(effect, value.second))
            },
            createDelta(
                { event, query ->
                    mergePair(b.delta().apply(event, query), c.delta().apply(event, query))
                },
                { state, query ->
                    state
                        ?.asMap()
                        ?.let { a ->
                            Pair(
                                b.delta().evaluate(a["a"], query),
                                c.delta().evaluate(a["b"], query)
                            )
                        }
                        ?: Pair(b.monoid().identity(), c.monoid().identity())
                }
            )
        )

    /**
     * Same state layout and monoid as zippedQuery, but process returns the two children's results
     * as a two-element list instead of a Pair.
     */
    fun <M1, M2> pairQuery(
        b: Query<M1, P>,
        c: Query<M2, P>
    ): Query<Pair<M1, M2>, P> =
        createQuery(
            createMonoid(
                { x, y -> b.monoid().combine(x.first, y.first) to c.monoid().combine(x.second, y.second) },
                Pair(b.monoid().identity(), c.monoid().identity())
            ),
            { effect, value ->
                QueryResult(listOf(b.process(effect, value.first), c.process(effect, value.second)))
            },
            createDelta(
                { event, query ->
                    mergePair(b.delta().apply(event, query), c.delta().apply(event, query))
                },
                { state, query ->
                    state
                        ?.asMap()
                        ?.let { a ->
                            b.delta().evaluate(a["a"], query) to
                                c.delta().evaluate(a["b"], query)
                        }
                        ?: (b.monoid().identity() to c.monoid().identity())
                }
            )
        )

    /**
     * Returns null when both sides are null, so an event neither child cares about writes no
     * state. Otherwise it returns a map holding only the sides that are present.
     */
    private fun mergePair(
        b: CRDTState?,
        c: CRDTState?
    ) = if (b != null || c != null) {
        val state = HashMap<String, CRDTState>()
        b?.let { state["a"] = it }
        c?.let { state["b"] = it }
        CRDTState(state.toMap())
    } else {
        null
    }

    /**
     * Divides the numerator query's value by the denominator query's value before applying limit,
     * for example 3 and 4 give 0.75. A value that is not a Number counts as 0.0.
     */
    fun <M1, M2> pairWithScore(
        numeratorQuery: Query<M1, P>,
        denominatorQuery: Query<M2, P>,
        limit: (Number) -> Any?
    ): Query<Pair<M1, M2>, P> =
        createQuery(
            createMonoid(
                { x, y -> numeratorQuery.monoid().combine(x.first, y.first) to denominatorQuery.monoid().combine(x.second, y.second) },
                Pair(numeratorQuery.monoid().identity(), denominatorQuery.monoid().identity())
            ),
            { _, value ->
                val numerator = (value.first as? Number)?.toDouble() ?: 0.0
                val denominator = (value.second as? Number)?.toDouble() ?: 0.0
                // A zero denominator yields 0.0 rather than infinity or NaN.
                QueryResult(limit(if (denominator == 0.0) 0.0 else numerator / denominator))
            },
            createDelta(
                { event, query ->
                    mergePair(numeratorQuery.delta().apply(event, query), denominatorQuery.delta().apply(event, query))
                },
                { state, query ->
                    state
                        ?.asMap()
                        ?.let { a ->
                            Pair(
                                numeratorQuery.delta().evaluate(a["a"], query),
                                denominatorQuery.delta().evaluate(a["b"], query)
                            )
                        }
                        ?: Pair(numeratorQuery.monoid().identity(), denominatorQuery.monoid().identity())
                }
            )
        )

    /**
     * Leaves the wrapped query's monoid and delta unchanged and hooks only into process.
     */
    fun <S> withCallback(
        callback: (Boolean) -> Any?,
        query: Query<S, P>
    ): Query<S, P> =
        createQuery(
            query.monoid(),
            { effect, value ->
                callback(value != query.monoid().identity())
                // The callback runs first, with true when the value differs from the identity; its
                // return value is ignored and the wrapped query's result is returned.
                query.process(effect, value)
            },
            query.delta()
        )

    /**
     * Scopes the query to the current session: only events whose session_id equals the effect's
     * sessionId are counted.
     */
    fun <M> sessionQuery(
        query: Query<M, P>
    ): Query<SessionViewQueryState<M>, P> =
        sessionViewQuery<M>(
            { effect -> effect.sessionId },
            listOf("session_id"),
            1800000
        )(query)

    /**
     * Scopes the query to the current view: only events whose view_id equals the effect's viewId
     * are counted.
     */
    fun <M> viewQuery(
        query: Query<M, P>
    ): Query<SessionViewQueryState<M>, P> =
        sessionViewQuery<M>(
            { effect -> effect.viewId },
            listOf("view_id"),
            300000
        )(query)

    /**
     * Pairs a session or view id with the wrapped query's value; a null id marks the identity.
     */
    data class SessionViewQueryState<M>(
        val uuid: String?,
        val m: M
    )

    private fun <M> sessionViewQuery(
        getter: (QueryEffect) -> String,
        prop: List<String>,
        windowSize: Int = 1800000
    ): (Query<M, P>) -> Query<SessionViewQueryState<M>, P> = { target: Query<M, P> ->
        createQuery(
            createMonoid(
                { a, b ->
                    if (a.uuid == b.uuid) {
                        // Two states for the same id are merged. A different non-null id replaces the left
                        // side entirely, so data from an earlier session or view is discarded
                        // rather than summed.
                        SessionViewQueryState(b.uuid, target.monoid().combine(a.m, b.m))
                    } else if (b.uuid == null) {
                        // A right side with no id is the identity, so the left side is kept.
                        a
                    } else {
                        b
                    }
                },
                SessionViewQueryState<M>(null, target.monoid().identity())
            ),
            { effect, value ->
                target.process(
                    effect,
                    if (value.uuid == getter(effect)) value.m else target.monoid().identity()
                )
            },
            createDelta(
                { event, effect ->
                    stringOf(event[prop])
                        ?.takeIf { it == getter(effect) }
                        ?.let { id ->
                            target.delta().apply(event, effect)?.let { CRDTState(mapOf(id to it)) }
                        }
                },
                { state, effect ->
                    val id = getter(effect)
                    // Reads only the sub-state stored under the current id, so states left by
                    // other sessions or views are ignored.
                    SessionViewQueryState(id, target.delta().evaluate(state?.asMap()?.get(id), effect))
                }
            )
        )
    }

    /**
     * Keeps no state. The result is the lookup flag stored under name, then name again, in the
     * effect's lookups, and false when either is missing.
     */
    fun distinctKeyQuery(
        name: String
    ): Query<Unit, P> =
        createQuery(
            createMonoid({ _, _ -> Unit }, Unit),
            { effect, _ -> QueryResult(hasEffect(effect, name, name)) },
            createDelta({ _, _ -> null }, { _, _ -> Unit })
        )

    /**
     * The monoid keeps the last limit values of the concatenation. For example, with limit 2, [x,
     * y] plus [z] gives [y, z]. Process uses only the newest value, or the identity for an empty
     * list. The delta wraps the inner state under "a", and evaluate always returns a one-element
     * list.
     */
    fun <M> boundedListQuery(
        query: Query<M, P>,
        nameString: String,
        limit: Number,
        size: Number = 1
    ): Query<List<M>, P> =
        createQuery(
            createMonoid({ a, b -> (a + b).takeLast(limit.toInt()) }, emptyList()),
            { effect, value -> query.process(effect, value.lastOrNull() ?: query.monoid().identity()) },
            createDelta(
                { event, effect -> mergePair(query.delta().apply(event, effect), null) },
                { state, effect -> listOf(query.delta().evaluate(state?.asMap()?.get("a"), effect)) }
            )
        )

    /**
     * Shares boundedListQuery's monoid, process step and delta layout.
     */
    fun <M> listQuery(
        query: Query<M, P>,
        nameString: String,
        limit: Number
    ): Query<List<M>, P> =
        createQuery(
            createMonoid({ a, b -> (a + b).takeLast(limit.toInt()) }, emptyList()),
            { effect, value -> query.process(effect, value.lastOrNull() ?: query.monoid().identity()) },
            boundedListQuery(query, nameString, limit, -1).delta()
        )

    /**
     * Counts distinct sessions that had a matching event; process passes the number of keys to
     * limit.
     */
    fun countLimitQuery(
        name: String,
        predicate: (Event<P>) -> Boolean,
        limit: (Number) -> Any?,
        maxEntries: Number
    ): Query<Map<String, Number>, P> {
        // Events without a session_id are never counted.
        fun sessionIdOf(event: Event<P>): String? = stringOf(event[listOf("session_id")])

        return createQuery(
            createMonoid({ a, b -> a + b }, emptyMap()),
            { _, value -> QueryResult(limit(value.size)) },
            createDelta(
                { event, _ ->
                    val sessionId = sessionIdOf(event)
                    if (sessionId != null && stringOf(event[namePath]) == name && predicate(event)) {
                        // Each matching event becomes a CountLimit group bounded by maxEntries.
                        // Its single entry, keyed by the session id, holds a one-element list
                        // containing 1.
                        CRDTState(
                            AlgebraNode(
                                listOf(PrimitiveOperation.AddOperation()),
                                NodePayload.StringPayload(
                                    CRDTGroup.CountLimit(
                                        maxEntries.toInt(),
                                        null,
                                        mapOf(sessionId to CRDTState(AlgebraNode(null, NodePayload.ListPayload(listOf(ExtendedAlgebra.ValueAlgebra(NodeKey.LongKey(1L)))))))
                                    )
                                )
                            )
                        )
                    } else {
                        null
                    }
                },
                { state, _ ->
                    state?.countLimitByString()?.group?.mapValues { a ->
                        a.value.node().value()?.payload
                            ?.let { it as? NodePayload.ListPayload }
                            ?.values
                            ?.getOrNull(0)
                            ?.value()
                            ?.number
                            ?: 0
                    }
                        ?: emptyMap()
                }
            )
        )
    }

    /**
     * Tracks the largest numeric value at path among matching events. The identity is negative
     * infinity, so an empty query reports negative infinity.
     */
    fun maxQuery(
        name: String,
        predicate: (Event<P>) -> Boolean,
        path: List<String>,
        limit: (Number) -> Any? = predicates.id()
    ): Query<Number, P> =
        createQuery(
            createMonoid({ a, b -> maxOf(a.toDouble(), b.toDouble()) }, Double.NEGATIVE_INFINITY),
            { _, value -> QueryResult(limit(value)) },
            createDelta(
                { event, _ ->
                    if (stringOf(event[namePath]) == name && predicate(event)) {
                        // Matching events whose value is missing or not numeric produce no state.
                        event[path]
                            ?.let { numberOf(it) }
                            ?.let { CRDTState.ofDouble(PrimitiveOperation.MaxOperation(1), it.toDouble()) }
                    } else {
                        null
                    }
                },
                { state, _ ->
                    state?.asPrimitive()?.number?.toDouble() ?: Double.NEGATIVE_INFINITY
                }
            )
        )

    /**
     * Sums the numeric value at path over matching events, with 0.0 as the identity.
     */
    fun sumQuery(
        name: String,
        predicate: (Event<P>) -> Boolean,
        path: List<String>,
        limit: (Number) -> Any? = predicates.id()
    ): Query<Number, P> =
        createQuery(
            createMonoid({ a, b -> a.toDouble() + b.toDouble() }, 0.0),
            { _, value -> QueryResult(limit(value)) },
            createDelta(
                { event, _ ->
                    if (stringOf(event[namePath]) == name && predicate(event)) {
                        event[path]
                            ?.let { numberOf(it) }
                            ?.toDouble()
                            ?.let { value ->
                                // Negative amounts go to the second slot so the state stays a pair of non-negative sums.
                                if (value < 0.0) {
                                    // The first slot is left empty so the magnitude lands in the
                                    // second slot; -5 becomes [empty, 5].
                                    CRDTState(AlgebraNode(
                                        listOf(PrimitiveOperation.AddOperation(2)),
                                        NodePayload.ListPayload(
                                            listOf(ExtendedAlgebra.EmptyAlgebra, ExtendedAlgebra.ValueAlgebra(NodeKey.DoubleKey(-value)))
                                        )
                                    ))
                                } else {
                                    CRDTState(AlgebraNode(
                                        listOf(PrimitiveOperation.AddOperation(2)),
                                        NodePayload.ListPayload(listOf(ExtendedAlgebra.ValueAlgebra(NodeKey.DoubleKey(value))))
                                    ))
                                }
                            }
                    } else {
                        null
                    }
                },
                { state, _ ->
                    state?.asPair()?.let { (positive, negative) ->
                        positive.number.toDouble() - negative.number.toDouble()
                    } ?: 0.0
                }
            )
        )

    /**
     * Splits time into buckets and keeps one inner value per bucket. The window span from is
     * divided into ceil(from / to) buckets. For example, from 1000 and to 100 give 10 buckets of
     * size 100.0, and time 1234 falls in bucket 12.
     */
    fun <M> chunkedQuery(
        query: Query<M, P>,
        from: Number,
        to: Number = 100L
    ): Query<TimeWindowMonoidState<M>, P> {
        val buckets = ceil(from.toDouble() / to.toDouble())

        // Floor division, so negative times round toward lower buckets.
        fun bucketOf(size: Double, time: Long): Long = floor(time / size).toLong()

        fun <A> windowOf(window: Number, size: Double, now: Long, time: Long, value: A): TimeWindowMonoidState<A> =
            TimeWindowMonoidState(bucketOf(size, now - window.toLong()), mapOf(bucketOf(size, time) to value))

        return createQuery(
            createMonoid(
                { a, b ->
                    val start = maxOf(a.n ?: Long.MIN_VALUE, b.n ?: Long.MIN_VALUE)
                    TimeWindowMonoidState(
                        start,
                        (a.m.keys + b.m.keys).filter { it >= start }.associateWith { key ->
                            if (key in a.m && key in b.m) {
                                query.monoid().combine(a.m.getValue(key), b.m.getValue(key))
                            } else {
                                a.m.getOrElse(key) { b.m.getValue(key) }
                            }
                        }
                    )
                },
                TimeWindowMonoidState<M>(Long.MIN_VALUE, emptyMap())
            ),
            { effect, value ->
                query.process(
                    effect,
                    value.m.values.fold(query.monoid().identity()) { acc, item -> query.monoid().combine(acc, item) }
                )
            },
            createDelta(
                { event, effect ->
                    query.delta().apply(event, effect)?.let { state ->
                        val time = numberOrThrow(event[timePath]).toLong()
                        CRDTState(
                            windowOf(from, from.toDouble() / buckets, time, time, state).m
                                .mapKeys { (key, _) -> key.toString() }
                        )
                    }
                },
                { state, effect ->
                    val entries = state?.asMap() ?: emptyMap()
                    TimeWindowMonoidState(
                        entries.keys.minOfOrNull { it.toLong() },
                        entries.entries.associate { (key, value) -> key.toLong() to query.delta().evaluate(value, effect) }
                    )
                }
            )
        )
    }

    /**
     * n is the first bucket of the window or null; m maps bucket numbers to values.
     */
    data class TimeWindowMonoidState<M>(
        val n: Long?,
        val m: Map<Long, M>
    ) {
        val windowStartOrNull: Long? get() = n
        val bucketsCopy: Map<Long, M> get() = m
    }

    /**
     * Turns a query into a Patch. Its evaluate returns both the raw monoid value and the processed
     * result, running the delta's evaluate once for each.
     */
    fun <MonoidState> makeQuery(query: Query<MonoidState, P>): Patch<P> {
        val result = { state: CRDTState?, effect: QueryEffect ->
            query.process(effect, query.delta().evaluate(state, effect))
        }
        return createPatch(
            { event, effect -> query.delta().apply(event, effect) },
            { state, effect -> QueryOutput(query.delta().evaluate(state, effect), result(state, effect)) }
        )
    }

    /**
     * Forwards to distinctByKeyQuery with neverSetKey as fieldPath, conditionalCheck as predicate
     * and atPath as limit.
     */
    fun distinctQuery(
        name: String,
        neverSetKey: String,
        conditionalCheck: Boolean,
        atPath: String
    ): Query<Unit, P> =
        distinctByKeyQuery(
            name = name,
            fieldPath = neverSetKey,
            predicate = conditionalCheck,
            limit = atPath
        )

    /**
     * Keeps no state; each process call goes through recordEffect.
     */
    fun distinctByKeyQuery(
        name: String,
        fieldPath: String,
        predicate: Boolean,
        limit: String
    ): Query<Unit, P> =
        createQuery(
            createMonoid({ _, _ -> Unit }, Unit),
            { effect, _ -> QueryResult(recordEffect(effect, name, fieldPath, predicate, limit)) },
            createDelta({ _, _ -> null }, { _, _ -> Unit })
        )

    /**
     * Keeps no state. The result is the predicate applied to the model score computed from the
     * effect's features and weights.
     */
    fun thresholdQuery(
        name: String,
        predicate: (Double) -> Boolean
    ): Query<Unit, P> {
        fun score(effect: QueryEffect): Double = modelScore(effect.features, effect.weights, name)

        return createQuery(
            createMonoid({ _, _ -> Unit }, Unit),
            { effect, _ -> QueryResult(predicate(score(effect))) },
            createDelta({ _, _ -> null }, { _, _ -> Unit })
        )
    }

    // Logistic score of the named model; 0.0 when none of the feature values carry a weight.
    private fun modelScore(
        features: Map<String, List<String>>,
        weights: Map<String, Map<String, Map<String, Double>>>,
        name: String
    ): Double {
        // Standard logistic function: 0 maps to 0.5.
        fun sigmoid(x: Double): Double = 1.0 / (E.pow(-x) + 1.0)

        // Weights are looked up as model name, then feature key, then feature value.
        val modelWeights = weights[name] ?: emptyMap()
        val matches = features.any { (key, values) ->
            values.any { value -> modelWeights[key]?.containsKey(value) == true }
        }
        // The 0.0 returned here cannot come from the sigmoid, which is always above zero.
        if (!matches) return 0.0
        val sums = features.map { (key, values) ->
            var sum = 0.0
            for (value in values) {
                sum += modelWeights[key]?.get(value) ?: 0.0
            }
            sum
        }
        // The intercept is read from key "1p" and value "const" and is added only when some
        // feature matched. With an intercept of -1 and one matching weight of 1, the sum is 0 and
        // the score is 0.5.
        val intercept = modelWeights["1p"]?.get("const") ?: 0.0
        return sigmoid(sums.fold(intercept) { acc, sum -> acc + sum })
    }

    private fun recordEffect(
        effect: QueryEffect,
        name: String,
        fieldPath: String,
        predicate: Boolean,
        limit: String
    ): Boolean {
        // Returns whether the lookup flag was set before this call.
        val present = hasEffect(effect, name, fieldPath)
        // When the predicate is false, only a present flag triggers the lookup callback; when it
        // is true, the callback always runs.
        if (!predicate && !present) return present
        effect.onLookup(name, fieldPath, limit)
        return present
    }

    private fun hasEffect(
        queryEffect: QueryEffect,
        nameString: String,
        k: String
    ): Boolean =
        queryEffect.lookups[nameString]?.get(k) ?: false

    private fun numberOf(value: P?): Double? =
        if (value != null) engine.asNumber(value) else null

    /**
     * Throws on a null input and also when the engine yields no number.
     */
    private fun numberOrThrow(value: P?): Double =
        value?.let { engine.asNumber(it) } ?: throw IllegalArgumentException("value mustn't be null")

    private fun stringOf(value: P?): String? =
        if (value != null) engine.asString(value) else null

    /**
     * The lambdas are crossinline because they are captured by an anonymous object rather than
     * called inline. identity() returns the same instance on every call, and callers compare
     * values against it with equals.
     */
    private inline fun <S> createMonoid(
        crossinline onCombine: (S, S) -> S,
        identity: S
    ): Monoid<S> = object : Monoid<S> {
        override fun identity(): S = identity

        override fun combine(a: S, b: S): S = onCombine(a, b)
    }

    /**
     * The anonymous object forwards apply and evaluate to the captured lambdas.
     */
    private inline fun <MonoidState> createDelta(
        crossinline onApply: (Event<P>, QueryEffect) -> CRDTState?,
        crossinline onEvaluate: (CRDTState?, QueryEffect) -> MonoidState
    ): Delta<MonoidState, P> = object : Delta<MonoidState, P> {
        override fun apply(event: Event<P>, query: QueryEffect): CRDTState? = onApply(event, query)

        override fun evaluate(state: CRDTState?, query: QueryEffect): MonoidState = onEvaluate(state, query)
    }

    /**
     * Ties a monoid, a delta and a process lambda into one Query object.
     */
    private inline fun <MonoidState> createQuery(
        monoid: Monoid<MonoidState>,
        crossinline onProcess: (QueryEffect, MonoidState) -> QueryResult,
        delta: Delta<MonoidState, P>
    ): Query<MonoidState, P> = object : Query<MonoidState, P> {
        override fun delta(): Delta<MonoidState, P> = delta

        override fun monoid(): Monoid<MonoidState> = monoid

        override fun process(effect: QueryEffect, value: MonoidState): QueryResult = onProcess(effect, value)
    }

    /**
     * Builds a Patch whose apply and evaluate forward to the captured lambdas.
     */
    private inline fun createPatch(
        crossinline onApply: (Event<P>, QueryEffect) -> CRDTState?,
        crossinline onEvaluate: (CRDTState?, QueryEffect) -> QueryOutput
    ): Patch<P> = object : Patch<P> {
        override fun apply(event: Event<P>, effect: QueryEffect): CRDTState? = onApply(event, effect)

        override fun evaluate(state: CRDTState?, effect: QueryEffect): QueryOutput = onEvaluate(state, effect)
    }

    companion object {
        /**
         * Keeps the first maxSize elements of the concatenation, unlike boundedListQuery, which
         * keeps the last ones.
         */
        internal class ListMonoid2<A: Any>(
          override val identity: List<A>,
          val maxSize: Number
        ) : Monoid<List<A>> {

          override fun combine(o1: List<A>, o2: List<A>): List<A> {
            return (o1 + o2).take(maxSize.toInt())
          }
        }

        internal class UnitMonoid2(
          override val identity: Unit?
        ) : Monoid<Unit?> {

          /**
           * Both inputs are discarded; the combined value is always Unit.
           */
          override fun combine(o1: Unit?, o2: Unit?) {
            return
          }
        }

        internal class MapMonoid<A:Any> (
          override val identity: TimeWindowMonoidState<A>,
          val valueQuery: Query2<A, *>
        ) : Monoid<TimeWindowMonoidState<A>> {

          /**
           * When combining two maps with different start points, the resulting start point should be
           * the latest of the two.
           */
          override fun combine(o1: TimeWindowMonoidState<A>, o2: TimeWindowMonoidState<A>): TimeWindowMonoidState<A> {
            // determine which start to use
            val startUsed = when {
              // When only one side has a start, that start is used; when neither has one, the
              // start is Long.MIN_VALUE and every bucket is kept.
              o1.windowStartOrNull != null || o2.windowStartOrNull != null -> when {
                o1.windowStartOrNull == null && o2.windowStartOrNull != null -> {
                  o2.windowStartOrNull!!
                }
                o1.windowStartOrNull != null && o2.windowStartOrNull == null -> {
                  o1.windowStartOrNull!!
                }
                o1.windowStartOrNull != null && o2.windowStartOrNull != null -> {
                  max(o1.windowStartOrNull!!, o2.windowStartOrNull!!)
                }
                else -> { Long.MIN_VALUE }
              }
              else -> { Long.MIN_VALUE }
            }

            // get all keys >= start
            val leftBuckets = o1.bucketsCopy.filterKeys { it >= startUsed }.keys
            val rightBuckets= o2.bucketsCopy.filterKeys { it >= startUsed }.keys
            val allKeys = leftBuckets.toSet().union(rightBuckets.toSet())

            // combine maps
            val merge = allKeys.map { k ->
              k to valueQuery.monoid.combine(o1.bucketsCopy.get(k) ?: valueQuery.monoid.identity, o2.bucketsCopy.get(k)
                ?:valueQuery.monoid.identity)
            }.filter{
              // remove identities
              it.second != valueQuery.monoid.identity
            }.toMap()
            return TimeWindowMonoidState(startUsed, merge)
          }
        }

        internal class ListFoldQuery2<A, M : Any, R : Any>(
          override val monoid: Monoid<List<A>>,
          override val delta: Delta<M?, Any?>,
          val inner: Query2<A, R>
        ) : Query2<List<A>, R> {
          /**
           * Folds the list left to right with the inner monoid, then lets the inner query evaluate
           * the single folded value.
           */
          override fun evaluate(effect: QueryEffect, input: List<A>): ResultValue {
            val folded = input.fold(inner.monoid.identity) { a: A, next: A ->
              inner.monoid.combine(a, next)
            }
            return inner.evaluate(effect, folded)
          }
        }

        internal class MapValuesFoldQuery<A:Any, M : Any, R : Any>(
          override val monoid: Monoid<TimeWindowMonoidState<A>>,
          override val delta: Delta<M, Any?>,
          val inner: Query2<A, R>
        ) : Query2<TimeWindowMonoidState<A>, R> {
          /**
           * Folds the bucket values in the map's iteration order, ignoring the window start,
           * before evaluating the inner query.
           */
          override fun evaluate(effect: QueryEffect, input: TimeWindowMonoidState<A>): ResultValue {
            val folded = input.bucketsCopy
              .values
              .fold(inner.monoid.identity) { a: A, next: A ->
                inner.monoid.combine(a, next)
              }
            return inner.evaluate(effect, folded)
          }

        }

        /**
         * Groups an inner query's state under a numeric time key inside a CountLimit group bounded
         * by maxEntries.
         */
        internal class CountLimitDeltaQuery<A, B: Any>(
          private val applyQuery: Query2<A, B?>,
          private val queries: Queries<Any?>,
          private val multiplier: Number,
          private val maxEntries: Number,
          private val elementQuery: Query2<List<Event3>, *>
        ) : Delta<Any?, Any?> {
          override fun evaluate(state: CRDTState?, effect: QueryEffect): Any? {
            // Yields one evaluated element per group key, in key order. Each group store is
            // evaluated together with the operations of the outer node.
            val groupMap = (state?.countLimit())?.groupMap
            val result = groupMap?.keys?.toList()?.map {
              val groupStore = groupMap.get(it)
              elementQuery.delta.evaluate(groupStore?.withKeys(state?.node()?.value()?.operations), effect)
            } ?: emptyList<Any?>()
            return result
          }

          override fun apply(event: Event3, effect: QueryEffect): CRDTState? {
            val newConfig = applyQuery.delta.apply(event, effect)
            // The key is the event time times the truncated multiplier; time 7 and multiplier 3
            // give key 21. A missing time throws.
            val timeWindow = queries.timeBucket(event[queries.timeKeyPath]).toLong() * multiplier.toInt()

            // Events the inner delta ignores produce no state. Otherwise the wrapper reuses the
            // inner node's operations.
            return newConfig?.let {
              CRDTState(
                AlgebraNode(
                  newConfig.node().value()?.operations,
                  NodePayload.GroupPayload(
                    CRDTGroup.CountLimit(
                      maxEntries.toInt(),
                      null,
                      mapOf(NodeKey.NumberKey(timeWindow) to newConfig)
                    )
                  )
                )
              )
            }
          }
        }

        /**
         * Groups an inner query's state into a Windowed group keyed by time bucket, and on
         * evaluate drops buckets below a decayed lower bound.
         */
        internal class GroupDeltaQuery<T: Any>(
          private val applyQuery: Query2<Event3, T?>,
          private val queries: Queries<Any?>,
          private val windowSize: Number,
          private val bucketFraction: Double,
          internal val origin: Number,
          internal val decay: Double,
          private val elementQuery: Query2<List<Event3>, *>
        ) : Delta<Any?, Any?> {
          override fun evaluate(state: CRDTState?, effect: QueryEffect): Any {
            val algNode = state?.windowed()
            val groupMap = algNode?.groupMap?: emptyMap()

            val timestamp = effect?.timestamp?: 0L
            // The cutoff is decay times the time elapsed since origin, clamped at zero. For
            // example, decay 0.5, timestamp 1000 and origin 200 give 400. A bucket survives when
            // its key is at least this value.
            val lower = lowerBound(decay = decay, time = timestamp - origin.toLong())
            val start = algNode?.windowKey?.number

            return TimeWindowMonoidState(
              start?.toLong(),
              groupMap.filter { it.key.number.toLong() >= lower  }.map { (key, value) ->
                mapOf(key.number.toLong() to elementQuery.delta.evaluate(value, effect))
              }.fold(mutableMapOf<Long, Any?>()) { a, b -> a.putAll(b); a }
            )
          }

          /**
           * Wraps the event's state in a time-windowed group node.
           */
          override fun apply(event: Event3, effect: QueryEffect): CRDTState? {
            val eventState = applyQuery.delta.apply(event, effect)
            return eventState?.let {
              val eventWindow = queries.timeBucket(event[queries.timeKeyPath]).toLong()
              val timeWindow = eventState.let {
                // The window starts windowSize before the effect's timestamp, and the event lands
                // in its own bucket. For example, windowSize 100, bucketFraction 10, timestamp
                // 1000 and event time 975 give start 90 and bucket 97.
                toTimeWindow(windowSize, bucketFraction, effect.timestamp, eventWindow, it)
              }

              val timeNode = AlgebraNode(
                eventState.node().value()?.operations,
                NodePayload.GroupPayload(
                  CRDTGroup.Windowed(
                    timeWindow.windowStartOrNull?.let{ NodeKey.NumberKey(it) },
                    timeWindow.bucketsCopy.map { NodeKey.NumberKey(it.key) to it.value }.toMap()
                  )
                )
              )
              CRDTState(timeNode)
            }
          }
        }

        // The window that starts windowSize before now, holding the value in the event's bucket
        // (as windowOf in chunkedQuery).
        private fun <A> toTimeWindow(windowSize: Number, size: Double, now: Long, time: Long, value: A): TimeWindowMonoidState<A> =
          TimeWindowMonoidState(floor((now - windowSize.toLong()) / size).toLong(), mapOf(floor(time / size).toLong() to value))

        /**
         * Negative products clamp to 0; decay 0.5 and time -100 give 0.
         */
        internal fun lowerBound(decay: Double, time: Long): Long {
          return max((decay * time).toLong(), 0)
        }
    }
}
