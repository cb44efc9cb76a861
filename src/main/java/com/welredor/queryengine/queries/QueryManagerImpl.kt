/*
 * Adapts a QueryWorker to the QueryManager interface. Each of init, process and updateEnvironment
 * passes the user's internal states, external states and activations to the worker, turns a thrown
 * failure into an error string, and merges the worker's query results into a copy of the
 * UserState. The segmentIds map, keyed by query name, limits which queries are kept and tags every
 * serialized state with its segment id. encodeKey and runSingle convert CRDT states to and from
 * JSON shaped as query name to segment id to state.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event2
import com.welredor.queryengine.queries.QueryManager.QueryManagerResult
import com.welredor.queryengine.PropertyAccessor
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.StateMerger
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class QueryManagerImpl<P : Any> constructor(
    queries: Map<String, Patch<P>>,
    queryEvents: Map<String, List<String>>,
    propertyAccessor: PropertyAccessor<P>,
    private val segmentIds: Map<String, String>
) : QueryManager<P> {
    /**
     * Also handed to the worker, so encodeKey, runSingle and the worker all use this one instance.
     */
    private val stateMerger = StateMerger.create()

    private val worker = QueryWorker(
        queries = queries,
        checksums = segmentIds,
        queryEvents = queryEvents,
        segmentNumberReader = propertyAccessor,
        stateMerger = stateMerger
    )

    override val keys: Set<String>
        get() = segmentIds.keys

    /**
     * Iterates prev only, so a query that appears only in incoming is never encoded, and queries
     * without a segment id are dropped. Example: with prev {a: s1}, incoming {a: s2 with checksum
     * "x"} and segmentIds {a: "x"}, the result is {"a": {"x": merge(s1, s2)}}.
     */
    override fun encodeKey(prev: QueryStates, incoming: QueryStates): String {
        val merged = prev.states.mapNotNull { (queryName, state) ->
            segmentIds[queryName]?.let { segmentId ->
                val stateFromIncoming = incoming.states[queryName]

                // Incoming state is only merged in when it belongs to the same segment
                val joinedState = stateFromIncoming?.let {
                    if (it.checksum == segmentId) {
                        stateMerger.merge(state.state, it.state)
                    } else state.state
                } ?: state.state

                // A state equal to a fresh empty CRDTState is left out, so a query with nothing
                // recorded disappears from the key.
                if (joinedState != CRDTState.createEmpty()) {
                    queryName to mapOf(segmentId to joinedState)
                } else null
            }
        }.toMap()

        return Json.encodeToString<Map<String, Map<String, CRDTState>?>>(merged)
    }

    override fun runSingle(userState: UserState, cohortState: String): Pair<QueryManagerResult, String> {
        // The literal text "null" means no stored cohort state. Any other text must decode as the
        // nested map, or decodeFromString throws, and nothing here catches it.
        val previous: Map<String, Map<String, CRDTState>?> = if (cohortState == "null")
            emptyMap()
        else
            Json.decodeFromString<Map<String, Map<String, CRDTState>?>>(cohortState)

        // Keeps only cohorts that have a segment id and a stored state under exactly that id.
        // Entries saved under a different segment id are discarded.
        val filtered = previous.mapNotNull { (cohortId, state) ->
            segmentIds[cohortId]?.let { segmentId ->
                state?.get(segmentId)?.let { crdtState -> cohortId to crdtState }
            }
        }.toMap()

        val externalStates = userState.externalStates
        val errors = mutableListOf<String>()

        // States already known are joined with the received ones; a failed join keeps the known state
        val joined = buildMap<String, CRDTState> {
            for ((cohortId, received) in MapCombiner.merge(externalStates, filtered)) {
                val existing = externalStates[cohortId]
                val state = if (existing != null) {
                    try {
                        stateMerger.join(received, existing)
                    } catch (throwable: Throwable) {
                        errors.add("Failed to join external state. Had $existing, received $received. $throwable")
                        existing
                    }
                } else received
                put(cohortId, state)
            }
        }

        // Join failures are returned as error strings next to the updated user state rather than
        // thrown.
        val result = QueryManagerResult(userState.copy(externalStateMap = joined), errors)

        // Writes back the same nested shape that runSingle decodes. Cohorts without a segment id
        // are omitted.
        val updateCohortState = Json.encodeToString<Map<String, Map<String, CRDTState>?>>(joined.mapNotNull { (cohortId, state) ->
            segmentIds[cohortId]?.let { segmentId -> cohortId to mapOf(segmentId to state) }
        }.toMap())

        return result to updateCohortState
    }

    override fun init(
        userState: UserState,
        sessionId: String,
        eventsCache: List<Event2<P>>
    ): QueryManagerResult {
        // Internal states of queries missing from segmentIds are dropped before bootstrapping. The
        // returned UserState is built from this filtered copy.
        val updatedUserState = filterUserStateByKeys(userState, segmentIds)

        return runOperation(updatedUserState) {
            worker.bootstrap(
                updatedUserState.states,
                updatedUserState.externalStates,
                updatedUserState.activations,
                PartialEnvironment(
                    sessionId = sessionId
                ),
                eventsCache
            )
        }
    }

    override fun process(userState: UserState, events: List<Event2<P>>): QueryManagerResult =
        runOperation(userState) {
            worker.processEvents(
                userState.states,
                userState.externalStates,
                userState.activations,
                events
            )
        }

    override fun updateEnvironment(
        userState: UserState,
        environment: PartialEnvironment
    ): QueryManagerResult = runOperation(userState) {
        // An environment equal to a default PartialEnvironment() carries no changes, so only
        // external state is refreshed. Any other environment goes through updateEnvironment
        // together with a callback for recording activations.
        if (environment == PartialEnvironment()) {
            worker.updateExternalState(
                userState.states,
                userState.externalStates,
                userState.activations
            )
        } else {
            worker.updateEnvironment(
                userState.states,
                userState.externalStates,
                userState.activations,
                environment,
                userState.setSegmentActivationWithStateMap()
            )
        }
    }

    // Runs the block, turning any failure into an error result, and merges the
    // resulting query states into the given UserState
    private fun runOperation(
        userState: UserState,
        block: () -> QueryWorker.Result
    ): QueryManagerResult {
        // On failure the result has an empty query map and a single error message.
        val result = try {
            block()
        } catch (throwable: Throwable) {
            QueryWorker.Result(
                emptyMap(),
                listOf("Error executing operation: $throwable")
            )
        }

        return QueryManagerResult(
            userState = userState.copy(
                internalQueryStates = MapCombiner.merge(
                    userState.states,
                    result.queries
                )
            ),
            errors = result.errors
        )
    }

    private fun filterUserStateByKeys(
        userState: UserState,
        keys: Map<String, String>
    ): UserState {
        return userState.copy(
            internalQueryStates = userState.states.filterKeys(keys::containsKey)
        )
    }

    /**
     * Each three-string call the worker makes on the returned function goes to recordActivation on
     * this UserState.
     */
    private fun UserState.setSegmentActivationWithStateMap(): (String, String, String) -> Unit =
        this::recordActivation
}
