package com.welredor.queryengine.queries

import kotlinx.serialization.Serializable

/**
 * Result of "environment query" calculation
 */
@Serializable
public data class QueryResult(
    val result: Boolean,
) {

    /**
     * Empty, so extension functions can be declared on QueryResult.Companion.
     */
    public companion object
}
