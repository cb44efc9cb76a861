/*
 * Wraps a nullable String as its own inline type.
 */
package com.welredor.queryengine.queries

@JvmInline
value class LiteralIdentifier(
        val value: String?,
)
