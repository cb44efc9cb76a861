package com.welredor.queryengine.queries

import com.welredor.queryengine.Event2
import com.welredor.queryengine.PropertyAccessor
import com.welredor.queryengine.interpreter.Interpreter

/**
 * Runs the queries of a [ProjectDefinition] against events or an environment and produces the updated [UserState].
 */
public interface QueryManager<P> {
    /**
     * The updated [UserState] together with the errors raised while calculating it.
     */
    public data class Result(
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
    public fun runSingle(previous: UserState, query: String): Pair<Result, String>

    /**
     * Run a single [query] on the [previous] user state with the given [events].
     */
    public fun runQuery(previous: UserState, query: String, events: List<Event2<P>>): Result

    public fun runQueries(previous: UserState, events: List<Event2<P>>): Result

    /**
     * Recalculate the user state in response to the given partial environment (session and/or current view)
     */
    public fun runWithEnvironment(userState: UserState, environment: PartialEnvironment): Result

    public companion object {
        /**
         * Main entry point - interprets the queries of a [ProjectDefinition] and builds a [QueryManager] for them
         */
        @JvmStatic
        public fun <P> create(
            project: ProjectDefinition,
            propertyAccessor: PropertyAccessor<P>,
            bytePropertyAccessor: (ByteArray) -> ByteArray,
            bytePropertyAccessor2: (ByteArray) -> String,
        ): QueryManager<P> {
            // Queries are interpreted once, here; the manager receives the compiled form, not the
            // raw definition.
            val compiledQueries = Interpreter(propertyAccessor, bytePropertyAccessor, bytePropertyAccessor2).interpret(project.queries)

            // Lookups and metadata are passed straight from the project, and the same
            // propertyAccessor serves both interpretation and later reads.
            return QueryManagerImpl(
                queryStates = compiledQueries,
                lookups = project.queries.lookups,
                reader = propertyAccessor,
                queryMetadata = project.queriesMetadata,
            )
        }
    }
}
