/*
 * Holds named query function calls and their lookup tables, decoded from JSON by the shared PJson
 * decoder.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.PJson
import kotlinx.serialization.Serializable

/**
 * Only ahoCorasickLookup and subexpressionsLookup have null defaults, so JSON may omit them.
 */
@Serializable
data class QueryDefinitions(
    val queries: Map<String, QJson.FunctionCall>,
    val literalsLookup: List<String>,
    val eventsLookup: List<String>,
    val propertiesLookup: List<List<String>>,
    val ahoCorasickLookup: List<List<Map<String, Int>>>? = null,
    val eventSegments: Map<String, List<String>>,
    val stateSyncReplays: List<String>,
    val subexpressionsLookup: List<QJson>? = null
) {
    companion object {
        /**
         * JvmStatic lets Java call QueryDefinitions.fromJson directly. Malformed input throws
         * rather than returning null.
         */
        @JvmStatic
        fun fromJson(s: String): QueryDefinitions =
            PJson.json.decodeFromString<QueryDefinitions>(s)
    }
}
