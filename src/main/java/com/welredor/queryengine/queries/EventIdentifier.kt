/*
 * Wraps a non-null String as its own inline type.
 */
package com.welredor.queryengine.queries

@JvmInline
value class EventIdentifier(
        val value: String,
)
