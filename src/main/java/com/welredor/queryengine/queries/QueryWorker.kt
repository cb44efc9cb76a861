/*
 * Keeps per-query CRDT states up to date as events, environment changes and external syncs arrive,
 * and recomputes each query's result. Every entry point ends in processEvent. It picks query ids
 * by strategy and applies any segment entry or exit to the shared QueryEffect first. It then runs
 * each query through runQuery, which merges the query's event output into its stored state and
 * recomputes the result. The QueryEffect is changed in place, so activations, tags and the
 * activation callback set by one call are what later calls see. A query that throws keeps its
 * previous state and adds a message to the returned errors.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event2
import com.welredor.queryengine.PropertyAccessor
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.StateMerger

/**
 * queries and checksums are keyed by query id, and queryEvents maps an event name to the ids of
 * the queries that listen for it. An id with a checksum but no query is skipped by bootstrap, and
 * in processEvent it produces an error message instead.
 */
class QueryWorker<P : Any>(
    val queries: Map<String, Patch<P>>,
    val checksums: Map<String, String>,
    val queryEvents: Map<String, List<String>>,
    private val segmentNumberReader: PropertyAccessor<P>,
    private val stateMerger: StateMerger,
) {

    /**
     * One instance is shared by every environment and external-state run. Its name matches neither
     * segment event, so applySegmentChange leaves activations alone for it.
     */
    private val placeholderEvent = PlaceholderEvent<P>()
    private val segmentMapMonoid = SegmentMapMonoid()

    /**
     * Unlike updateEnvironment, this overwrites every environment field of the effect, including
     * with null aliases.
     */
    fun bootstrap(
        oldQueryState: Map<String, QueryState>,
        externalSyncs: Map<String, CRDTState>,
        effect: QueryEffect,
        partialEnvironment: PartialEnvironment,
        events: List<Event2<P>>,
    ): Result {
        // Stub the functions and rebuild the environment
        effect.userId = partialEnvironment.sessionIdAlias
        effect.deviceId = partialEnvironment.viewIdAlias
        effect.activations = partialEnvironment.segmentsAlias ?: mapOf()
        // Example: activations {"1p": {"12": true, "13": false}} give tags {"1p": ["12"]}.
        effect.tags = segmentMapToArray(effect.activations)
        effect.metrics = partialEnvironment.lookalikeModelsAlias ?: mapOf()
        // Calls made to the activation callback during bootstrap do nothing.
        effect.segmentActivation = { _, _, _ -> }

        // Keeps only ids whose stored checksum differs or is missing, each with an empty state and
        // the result of evaluating it. Example: old {a: "x"} and checksums {a: "x", b: "y"}
        // rebuild only b.
        val newQueries = checksums.mapNotNull { (id, checksum) ->
            when {
                oldQueryState[id]?.checksum == checksum -> null
                else -> queries[id]?.let {
                    id to QueryState(
                        checksum = checksum,
                        state = CRDTState(),
                        result = it.evaluate(CRDTState(), effect).result,
                        activations = mapOf(),
                    )
                }
            }
        }.toMap()

        if (events.isEmpty()) {
            // No events to replay: only the newly created queries are added to the old states.
            return Result(oldQueryState.combine(newQueries))
        }

        // This check comes after the empty-events check, so with no events the new queries are
        // still returned. Here they are dropped when nothing changed.
        if (newQueries.isEmpty()) {
            // Nothing to process events for
            return Result(oldQueryState)
        }

        // Passing only newQueries as the state makes the Bootstrap filter replay events for new
        // queries alone, leaving unchanged ones untouched.
        return with(processEvents(newQueries, externalSyncs, effect, events, QueryProcessStrategy.Bootstrap)) {
            Result(
                queries = oldQueryState.combine(queries),
                errors = errors,
            )
        }
    }

    /**
     * Segment changes are applied before any query runs, so queries see the activations that
     * include this event's entry or exit.
     */
    fun processEvent(
        oldQueryState: Map<String, QueryState>,
        externalSyncs: Map<String, CRDTState>,
        effect: QueryEffect,
        event: Event2<P>,
        strategy: QueryProcessStrategy,
    ): Result {
        val errorMessages = mutableListOf<String>()
        val queryState = mutableMapOf<String, QueryState>()

        val queryIds = selectQueryIds(
            strategy = strategy,
            queryIdsByEvent = queryEvents,
            queryState = oldQueryState,
            externalSyncs = externalSyncs,
            event = event,
        )

        // apply segment entry/exit first
        applySegmentChange(event, effect)

        // UpdateEnvironment can list an id twice. Each repeat starts again from oldQueryState, so
        // the last run overwrites the earlier one rather than building on it.
        queryIds.forEach { queryId ->
            val initialIntermediate = oldQueryState[queryId]
                ?: QueryState(checksums[queryId] ?: error("No checksum found for id: $queryId"), CRDTState(), QueryResult(false), mapOf())

            val queryIntermediateState =
                try {
                    runQuery(
                        worker = this,
                        event = event,
                        effect = effect,
                        externalSyncs = externalSyncs,
                        queryId = queryId,
                        queryIntermediateState = initialIntermediate,
                    )
                } catch (t: Throwable) {
                    // Any Throwable is caught, including a missing query in runQuery, and the
                    // query keeps its previous state.
                    errorMessages.add("Failed to interpret query $queryId, Got $t")
                    initialIntermediate
                }

            queryState[queryId] = queryIntermediateState
        }

        return Result(oldQueryState.combine(queryState), errorMessages)
    }

    // Runs the events in order, each one seeing the states produced by the ones before it
    fun processEvents(
        oldQueryState: Map<String, QueryState>,
        externalSyncs: Map<String, CRDTState>,
        effect: QueryEffect,
        events: List<Event2<P>>,
        strategy: QueryProcessStrategy = QueryProcessStrategy.Event,
    ): Result {
        val errorMessages = mutableListOf<String>()
        val queryState = mutableMapOf<String, QueryState>()

        // Each event sees the states produced by the earlier events, and segment changes made to
        // effect carry over to later events.
        events.forEach { event ->
            val result = processEvent(oldQueryState.combine(queryState), externalSyncs, effect, event, strategy)
            queryState += result.queries
            errorMessages += result.errors
        }

        // With an empty event list this returns an empty map, not the input states.
        return Result(queryState, errorMessages)
    }

    /**
     * Only non-null aliases replace effect fields, and new segments are merged into the current
     * activations rather than replacing them. The queries listening for the three update event
     * names are then rerun with the placeholder event.
     */
    fun updateEnvironment(
        oldQueryState: Map<String, QueryState>,
        externalSyncs: Map<String, CRDTState>,
        effect: QueryEffect,
        partialEnvironment: PartialEnvironment,
        segmentActivation: (String, String, String) -> Unit,
    ): Result {
        val segmentsAlias = partialEnvironment.segmentsAlias.let { newSegments ->
            newSegments?.let { segmentMapMonoid.combine(effect.activations, newSegments) } ?: effect.activations
        }
        partialEnvironment.viewIdAlias?.let { effect.deviceId = it }
        partialEnvironment.sessionIdAlias?.let { effect.userId = it }
        partialEnvironment.lookalikeModelsAlias?.let { effect.metrics = it }
        effect.activations = segmentsAlias

        // Tags are recomputed only when segments were given, since the activations are otherwise
        // unchanged.
        effect.tags =
            if (partialEnvironment.segmentsAlias == null) effect.tags else segmentMapToArray(effect.activations)
        // This callback stays on the effect for later calls until bootstrap or another
        // updateEnvironment replaces it.
        effect.segmentActivation = segmentActivation

        return processEvent(
            oldQueryState = oldQueryState,
            externalSyncs = externalSyncs,
            effect = effect,
            event = placeholderEvent,
            strategy = QueryProcessStrategy.UpdateEnvironment,
        )
    }

    /**
     * Reruns only the queries that have an external sync entry and a checksum, with no real event.
     */
    fun updateExternalState(
        oldQueryState: Map<String, QueryState>,
        externalSyncs: Map<String, CRDTState>,
        effect: QueryEffect,
    ): Result {
        return processEvent(
            oldQueryState = oldQueryState,
            externalSyncs = externalSyncs,
            effect = effect,
            event = placeholderEvent,
            strategy = QueryProcessStrategy.UpdateExternalState,
        )
    }

    private fun selectQueryIds(
        strategy: QueryProcessStrategy,
        queryIdsByEvent: Map<String, List<String>>,
        queryState: Map<String, QueryState>,
        externalSyncs: Map<String, CRDTState>,
        event: Event2<P>,
    ): List<String> = when (strategy) {
        // An event name with no listeners yields no queries.
        QueryProcessStrategy.Event -> queryIdsByEvent[event.name].orEmpty()
        // Only ids already present in the given state are run, which is how bootstrap restricts
        // replay to new queries.
        QueryProcessStrategy.Bootstrap -> queryIdsByEvent[event.name].orEmpty().filter { queryState.containsKey(it) }
        // Sync entries for ids without a checksum are ignored.
        QueryProcessStrategy.UpdateExternalState -> externalSyncs.keys.filter { checksums.containsKey(it) }.toList()
        QueryProcessStrategy.UpdateEnvironment -> {
            val lookalikeQueryIds = queryIdsByEvent["!UpdateLookalikeModels"].orEmpty()
            val updateSecondPartyQueryIds = queryIdsByEvent["!UpdateSecondPartyData"].orEmpty()
            val updateThirdPartyQueryIds = queryIdsByEvent["!UpdateThirdPartyData"].orEmpty()

            // The lists are concatenated without removing duplicates.
            lookalikeQueryIds + updateSecondPartyQueryIds + updateThirdPartyQueryIds
        }
    }

    enum class QueryProcessStrategy {
        Event,
        Bootstrap,
        UpdateExternalState,
        UpdateEnvironment,
    }

    /**
     * Only SegmentEntry and SegmentExit events with a readable segment number change anything.
     * Example: SegmentExit with segment_number 7 sets activations["1p"]["7"] to false and removes
     * "7" from tags["1p"]. Other outer keys are copied unchanged.
     */
    private fun applySegmentChange(
        event: Event2<P>,
        effect: QueryEffect,
    ) {
        segmentNumber(event, this)?.let { segmentNumber ->
            val activationsWithChange = effect.activations.let {
                mutableMapOf<String, Map<String, Boolean>>().apply {
                    putAll(it)
                    val firstPartyUpdated = getOrElse("1p") { emptyMap() }.toMutableMap()
                    firstPartyUpdated[segmentNumber.toString()] = event.name == "SegmentEntry"
                    put("1p", firstPartyUpdated)
                }
            }
            // Update activations and tags
            effect.activations = activationsWithChange
            effect.tags = segmentMapToArray(activationsWithChange)
        }
    }

    private fun segmentMapToArray(map: Segments): Map<String, List<String>> =
        mutableMapOf<String, List<String>>().apply {
            // An outer key whose values are all false still appears, with an empty list.
            map.forEach { (k, v) ->
                this[k] = v.asSequence().filter { it.value }.map { it.key }.toList()
            }
        }

    data class Result(
        val queries: Map<String, QueryState>,
        val errors: List<String>,
    ) {
        companion object {
            /**
             * Result(queries) resolves here because the constructor needs both arguments. The
             * two-argument call inside goes to the constructor.
             */
            operator fun invoke(
                queries: Map<String, QueryState>,
                errors: List<String> = listOf(),
            ): Result = Result(queries, errors)
        }
    }

    companion object {

        fun <P : Any> runQuery(
            worker: QueryWorker<P>,
            event: Event2<P>,
            effect: QueryEffect,
            externalSyncs: Map<String, CRDTState>,
            queryId: String,
            queryIntermediateState: QueryState,
        ): QueryState {
            // Throws when no query exists for the id. processEvent catches this and records it as
            // an error.
            val config = worker.queries[queryId] ?: error("No query found with id: $queryId")

            // The event's output is merged into the stored state with the stored state first.
            val newState = config.applyEvent(event, effect)
                .let { it ?: CRDTState() } // fall back to an empty state
                .let { worker.stateMerger.merge(queryIntermediateState.state, it) }

            // the external sync only feeds the result, it is not kept in the stored state
            val evaluatedState = externalSyncs[queryId]?.let { worker.stateMerger.merge(newState, it) } ?: newState

            val result = config.evaluate(evaluatedState, effect).result

            // The checksum and activations are carried over unchanged.
            return QueryState(
                checksum = queryIntermediateState.checksum,
                state = newState,
                result = result,
                activations = queryIntermediateState.activations,
            )
        }

        /**
         * Returns null for any other event name, or when the segment_number property or its read
         * value is null.
         */
        private fun <P : Any> segmentNumber(
            queryEvent: Event2<P>,
            worker: QueryWorker<P>,
        ): Int? = when (queryEvent.name) {
            "SegmentEntry", "SegmentExit" -> queryEvent.properties(listOf("segment_number"))
                ?.let { worker.segmentNumberReader.read(it) }
                ?.let { it.toInt() }
            else -> null
        }
    }

    @Suppress("UNCHECKED_CAST")
    private class SegmentMapMonoid : Monoid<Map<String, Map<String, Boolean>>> {
        private val emptySegmentMap = mapOf<String, Map<String, Boolean>>()

        /**
         * Always returns the same empty map instance.
         */
        override fun empty(): Map<String, Map<String, Boolean>> = emptySegmentMap

        override fun combine(
            x: Map<String, Map<String, Boolean>>,
            y: Map<String, Map<String, Boolean>>,
        ): Map<String, Map<String, Boolean>> =
            mutableMapOf<String, Map<String, Boolean>>().apply {
                // Copying x first keeps x's entries for keys that y lacks.
                putAll(x)
                // The result holds the outer keys of both x and y. For each key of y, x's inner
                // map, if present, is combined with y's.
                y.forEach { (k, v) ->
                    put(k, x[k]?.combine(v) ?: v)
                }
            }
    }

    // Stands in for an event when queries are run without a real one
    @Suppress("UNCHECKED_CAST")
    private class PlaceholderEvent<P : Any> : Event2<P> {
        /**
         * An empty name is neither segment event name, so segmentNumber returns null for it.
         */
        override val name: String = ""
        override val time: Long = 0L
        override val sessionId: String? = null
        override val userId: String? = null

        /**
         * With no properties, nothing can be read from this event.
         */
        override fun properties(path: List<String?>): P? = null
        override fun attributes(path: List<String?>): P? = null
    }
}
