package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState

/**
 * tpdActivations maps query ID to tpd to activator IDs. It is the only mutable field, and
 * toQueryStates writes it back into each state's activations.
 */
data class UserState(
    val internalQueryStates: Map<String, QueryState>,
    val externalStateMap: Map<String, CRDTState>,
    val effects: QueryEffect,
    val tpdActivations: MutableMap<String, MutableMap<String, MutableSet<String>>>,
) {

    val states: Map<String, QueryState> get() = internalQueryStates
    val externalStates: Map<String, CRDTState> get() = externalStateMap
    val activations: QueryEffect get() = effects

    internal companion object {

        @JvmStatic
        fun create(
            states: QueryStates,
            externalStates: Map<String, CRDTState>,
            effect: QueryEffect,
        ): UserState = UserState(
            states.states,
            externalStates,
            effect,
            states.states.mapValues {
                // These are new mutable copies, so recordActivation never changes the sets held by
                // the input QueryStates.
                it.value.activations.mapValues { it.value.toMutableSet() }.toMutableMap()
            }.toMutableMap(),
        )
    }

    /**
     * Converts this UserState to a [QueryStates] object for replication.
     */
    fun toQueryStates(): QueryStates = QueryStates.create(
        internalQueryStates.mapValues { kvp ->
            kvp.value.copy(
                activations = tpdActivations[kvp.key]?.mapValues { it.value } ?: emptyMap(),
            )
        },
    )

    /**
     * Records an activation for the query. This does not immediately cause
     * a query to be invalidated.
     *
     * @param tpd the customer that will have a new query state as result of the activation
     * @param activatorId the query that is causing the activation
     * @param queryId the query that has been activated
     */
    fun recordActivation(tpd: String, activatorId: String, queryId: String) {
        // Only store this activation if the query exists in the current query states.
        internalQueryStates[queryId]?.let {
            // Entries are created on first use, and an activator repeated for the same tpd is
            // stored once.
            tpdActivations
                .getOrPut(queryId, { mutableMapOf() })
                .getOrPut(tpd, { mutableSetOf() }).add(activatorId)
        }
    }
}
