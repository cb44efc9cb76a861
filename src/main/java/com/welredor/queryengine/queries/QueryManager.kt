package com.welredor.queryengine.queries

import com.welredor.queryengine.Event2
import com.welredor.queryengine.PropertyAccessor
import com.welredor.queryengine.interpreter.Interpreter

/**
 * Runs the queries of a [ProjectDefinition] against events or an environment and produces the updated [UserState].
 */
public interface QueryManager<P : Any> {
    /**
     * The updated [UserState] together with the errors raised while calculating it.
     */
    public data class QueryManagerResult(
        val userState: UserState,
        val errors: List<String>,
    )

    /**
     * Get routing keys that this query was setup for.
     */
    public val keys: Set<String>

    /**
     * Combine two [QueryStates] into a single string.
     */
    public fun encodeKey(first: QueryStates, second: QueryStates): String

    /**
     * Run a single [query] on the [previous] user state.
     *
     * @param previous previous user state
     * @param query the query to run
     */
    public fun runSingle(previous: UserState, query: String): Pair<QueryManagerResult, String>

    /**
     * Start the [previous] user state for a session, replaying the [events] into new or changed queries.
     */
    public fun init(previous: UserState, sessionId: String, events: List<Event2<P>>): QueryManagerResult

    public fun process(previous: UserState, events: List<Event2<P>>): QueryManagerResult

    /**
     * Recalculate the user state in response to the given partial environment (session and/or current view)
     */
    public fun updateEnvironment(userState: UserState, environment: PartialEnvironment): QueryManagerResult

    public companion object {
        /**
         * Main entry point - interprets the queries of a [ProjectDefinition] and builds a [QueryManager] for them
         */
        @JvmStatic
        public fun <P : Any> create(
            project: ProjectDefinition,
            propertyAccessor: PropertyAccessor<P>,
            bytePropertyAccessor: (ByteArray) -> ByteArray,
            bytePropertyAccessor2: (ByteArray) -> String,
        ): QueryManager<P> {
            // Queries are interpreted once, here; the manager receives the compiled form, not the
            // raw definition.
            val compiledQueries = Interpreter(propertyAccessor, bytePropertyAccessor, bytePropertyAccessor2).parse(project.queries)

            // Lookups and metadata are passed straight from the project, and the same
            // propertyAccessor serves both interpretation and later reads.
            return QueryManagerImpl(
                queries = compiledQueries,
                queryEvents = project.queries.eventSegments,
                propertyAccessor = propertyAccessor,
                segmentIds = project.queriesMetadata,
            )
        }
    }
}
