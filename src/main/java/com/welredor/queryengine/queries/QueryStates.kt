package com.welredor.queryengine.queries

import com.welredor.queryengine.PJson
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * All of the query states (and results), indexed by query ID.
 */
public sealed class QueryStates {

    public abstract val stateKeys: Set<String>

    public abstract val label: String

    public abstract val activations: Map<String, Map<String, Set<String>>>

    public abstract val states: Map<String, QueryState>

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        // Instances of different subclasses are never equal, even when their states match.
        if (`object` == null || javaClass != `object`.javaClass) {
            return false
        }
        // Only states count for equality; stateKeys, label and activations are ignored. hashCode
        // matches this.
        return states == (`object` as QueryStates).states
    }

    override fun hashCode(): Int = states.hashCode()

    public companion object {

        // Expects a JSON object keyed by query ID, and decoding errors propagate to the caller.
        @JvmStatic
        public fun fromJson(json: String): QueryStates = QueryStatesImpl(
            queryStates = PJson.instance.json.decodeFromString(
                MapSerializer(
                    keySerializer = String.serializer(),
                    valueSerializer = QueryState.Companion.serializer(),
                ),
                json,
            ),
        )

        public fun create(states: Map<String, QueryState>): QueryStates = QueryStatesImpl(
            queryStates = states,
        )
    }
}
