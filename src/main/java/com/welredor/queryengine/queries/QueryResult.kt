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
     * A result from a query's value: a Boolean as it is, a number when it is not zero (as
     * [ResultValue.NumberResult]), a list or pair when it holds results that are all true.
     */
    public constructor(value: Any?) : this(isTrue(value))

    /**
     * Empty, so extension functions can be declared on QueryResult.Companion.
     */
    public companion object {
        private fun isTrue(value: Any?): Boolean = when (value) {
            null -> false
            is Boolean -> value
            is QueryResult -> value.result
            is Number -> ResultValue.ofNumber(value).asBoolean()
            is Pair<*, *> -> isTrue(value.first) && isTrue(value.second)
            is Collection<*> -> value.isNotEmpty() && value.all(::isTrue)
            else -> true
        }
    }
}
