/*
 * Defines the contracts a query runs through. A Delta turns each event into the CRDTState it adds,
 * and the same Delta reads a stored state back into a value of the query's Monoid, which
 * Query.process turns into a QueryResult. Patch is the compiled form the worker calls: it returns
 * the value and the result together as a QueryOutput. Query2 carries a monoid over the inputs that
 * older query classes fold. The aliases name the segment, tag and weight maps that queries
 * produce, and both map helpers let the right-hand map win on a shared key.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.Event3
import com.welredor.queryengine.state.CRDTState

/**
 * Combines values of type S; identity combined with any value gives that value.
 */
interface Monoid<S> {
    /**
     * The three defaults call each other in a cycle (identity, then identity(), then empty(), then
     * identity again), so an implementation must override at least one of them.
     */
    val identity: S
        get() = identity()

    fun identity(): S = empty()

    fun empty(): S = identity

    /**
     * Must keep identity neutral: combine(identity, x) and combine(x, identity) both give x.
     */
    fun combine(a: S, b: S): S
}

/**
 * Turns an event into the state it adds (null when it adds none), and reads a stored state back
 * into the query's monoid value.
 */
interface Delta<M, P> {
    /**
     * Null means the event leaves the state untouched, which is different from returning an empty
     * state.
     */
    fun apply(event: Event<P>, query: QueryEffect): CRDTState?

    fun evaluate(state: CRDTState?, query: QueryEffect): M
}

/**
 * A query: its monoid, its delta, and how a value becomes the query's result.
 */
interface Query<M, P> {
    fun delta(): Delta<M, P>

    fun monoid(): Monoid<M>

    /**
     * Receives the value that delta().evaluate produced for this query's effect.
     */
    fun process(effect: QueryEffect, value: M): QueryResult
}

/**
 * A query over inputs of type A as the older query classes build it: its monoid over A, its delta,
 * and the result for a folded input.
 */
interface Query2<A, R> {
    val monoid: Monoid<A>

    /**
     * The star projection hides the delta's result type, so callers get evaluate's value back as
     * an untyped result.
     */
    val delta: Delta<*, Any?>

    fun evaluate(effect: QueryEffect, input: A): ResultValue
}

/**
 * A compiled query as the worker runs it: the state an event adds, and the output for a state.
 */
interface Patch<P> {
    fun apply(event: Event<P>, effect: QueryEffect): CRDTState?

    fun evaluate(state: CRDTState?, effect: QueryEffect): QueryOutput

    /**
     * Only forwards to apply, so an override of apply also changes applyEvent.
     */
    fun applyEvent(event: Event<P>, effect: QueryEffect): CRDTState? = apply(event, effect)
}

/**
 * The evaluated monoid value of a query with its result.
 */
data class QueryOutput(val value: Any?, val result: QueryResult)

/**
 * A compiled subexpression of a query bundle (a predicate, kept untyped until it is resolved) and
 * its index in the bundle.
 */
data class SubexpressionRef(val value: Any, val index: Int)

/** A query as the interpreter compiles it. */
typealias CompiledQuery<P> = Patch<P>

/**
 * Aho-Corasick tables: per state, its transition characters and their target states, its failure
 * link, and whether a pattern ends there.
 */
class TrieLookups(
    val lookUpTable: Array<CharArray>,
    val output: Array<IntArray>,
    val fail: IntArray,
    val outputFunction: BooleanArray,
)

/** Segment activations by party ("1p", "2p", "3p"): segment id to whether it is active. */
typealias QueryActivations = Map<String, Map<String, Boolean>>

/** The active segment ids by party. */
typealias QueryTags = Map<String, List<String>>

/** Lookalike model weights: model name to feature to value to weight. */
typealias QueryMetrics = Map<String, Map<String, Map<String, Double>>>

/** Called with (party, segment, activator) when a query activates a segment. */
typealias QuerySegmentActivation = (String, String, String) -> Unit

/**
 * The same map type as QueryActivations, party to segment id to active flag.
 */
typealias Segments = QueryActivations

/** The entries of both maps; on a shared key the other map's value wins. */
fun <K, V> Map<K, V>.combine(other: Map<K, V>): Map<K, V> = this + other

/** Merges maps of states; on a shared key the second map's entry wins. */
object MapCombiner {
    /**
     * Same rule as Map.combine: merging {a=1} with {a=2, b=3} gives {a=2, b=3}.
     */
    fun <K, V> merge(first: Map<K, V>, second: Map<K, V>): Map<K, V> = first + second
}

/** The property at path, read as P. */
@Suppress("UNCHECKED_CAST")
fun <P> Event3.getProperty(path: List<String>): P? = this[path] as P?
