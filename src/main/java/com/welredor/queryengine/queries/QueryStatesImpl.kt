/*
 * Wraps a map of query name to QueryState and exposes it as JSON, as the set of names whose state
 * has a result, and as per-query activations.
 */
package com.welredor.queryengine.queries

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * [states] are query states
 */
internal class QueryStatesImpl(
    override val states: Map<String, QueryState>
) : QueryStates() {

    override val segments: Set<String>
        get() = states.asSequence()
            .filter { it.value.hasResult }
            .map { it.key }
            .toSet()

    override fun toJson(): String =
        Json.encodeToString(states)

    /**
     * Only queries with non-empty activations are included, so a missing key means the query has
     * none.
     */
    override val tpdActivations: Map<String, Map<String, Set<String>>>
        get() = buildMap {
            states.entries.asSequence()
                .filter { it.value.activations.isNotEmpty() }
                .forEach { put(it.key, it.value.activations) }
        }
}
