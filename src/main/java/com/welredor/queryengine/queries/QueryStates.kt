/*
 * Holds the query states, keyed by query ID, that replication compares. The companion builds
 * instances by wrapping either a JSON-decoded map or a given map in QueryStatesImpl. Equality and
 * hashing look only at the states map.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PJson
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * All of the query states (and results), indexed by query ID.
 */
public sealed class QueryStates {

    public abstract val segments: Set<String>

    public abstract fun toJson(): String

    public abstract val tpdActivations: Map<String, Map<String, Set<String>>>

    public abstract val states: Map<String, QueryState>

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        // Comparing javaClass means instances of two different subclasses are never equal, even
        // when their states match.
        if (`object` == null || javaClass != `object`.javaClass) {
            return false
        }
        // Only states count for equality; segments and tpdActivations are ignored. hashCode
        // matches this.
        return states == (`object` as QueryStates).states
    }

    override fun hashCode(): Int = states.hashCode()

    public companion object {

        // Decodes a JSON object that maps query IDs to QueryState values using the shared PJson
        // configuration. Malformed input makes the decoder throw.
        @JvmStatic
        public fun fromJson(json: String): QueryStates = QueryStatesImpl(
            states = PJson.json.decodeFromString(
                MapSerializer(
                    keySerializer = String.serializer(),
                    valueSerializer = QueryState.Companion.serializer(),
                ),
                json,
            ),
        )

        public fun create(states: Map<String, QueryState>): QueryStates = QueryStatesImpl(
            states = states,
        )
    }
}
