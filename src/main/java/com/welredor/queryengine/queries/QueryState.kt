package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.CRDTStateSerializer
import kotlinx.serialization.Serializable

/**
 * The data required for us to determine whether we need to update a query on replication.
 *
 * @param checksum the query's checksum.
 * @param state the current state of the query
 * @param result the query result.
 * @param activations a map of other queries that activate this query. Maps from userId to the query IDs
 *                    that activate the query for that user.
 */
@Serializable
public data class QueryState(
    val checksum: String,
    @Serializable(with = CRDTStateSerializer::class)
    val state: CRDTState = CRDTState.createEmpty(),
    val result: QueryResult,
    val activations: Map<String, Set<String>>,
) {
    /**
     * Whether this query has a result or not
     */
    val hasResult: Boolean
        get() = result.result
}
