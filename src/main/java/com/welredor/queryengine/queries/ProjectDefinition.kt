package com.welredor.queryengine.queries

import com.welredor.queryengine.PJson
import com.welredor.queryengine.interpreter.QueryDefinitions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Definition of the project metrics. Defines what the metrics track (i.e., the [queries]) and related [queriesMetadata]
 */
@Serializable
public data class ProjectDefinition(
    /**
     * The queries of this project.
     */
    val queries: QueryDefinitions,
    /**
     * The query metadata, keyed by string.
     */
    @SerialName("queries_metadata")
    val queriesMetadata: Map<String, String>,
) {

    /**
     * Decoding uses the shared PJson.json settings, so the "queries_metadata" key and the QueryDefinitions
     * layout must match them; malformed JSON throws rather than returning null.
     */
    public companion object {
        /**
         * Parse a JSON string into a [ProjectDefinition] instance
         */
        @JvmStatic
        public fun fromJson(s: String): ProjectDefinition =
            PJson.json.decodeFromString(s)
    }
}
