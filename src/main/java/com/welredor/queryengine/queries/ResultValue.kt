/*
 * Wraps a query result as a number or a boolean and converts in both directions, so callers can
 * read any result either way; ofNumber and ofBoolean build the two kinds.
 */
package com.welredor.queryengine.queries

import kotlin.jvm.JvmInline

/**
 * Query operations can have either a numeric, or boolean result - encapsulate them here
 */
public sealed interface ResultValue {
    public companion object {
        public fun ofNumber(number: Number): ResultValue = NumberResult(number)

        public fun ofBoolean(boolean: Boolean): ResultValue = BooleanResult(boolean)
    }

    public fun asBoolean(): Boolean

    public fun asNumber(): Number

    @JvmInline
    public value class NumberResult(
        val value: Number,
    ) : ResultValue {
        /**
         * Tested as a Double, so 0.5 counts as true while 0, 0L and 0.0 count as false.
         */
        override fun asBoolean(): Boolean = value.toDouble() != 0.0

        override fun asNumber(): Number = value
    }

    @JvmInline
    public value class BooleanResult(
        val value: Boolean,
    ) : ResultValue {
        override fun asBoolean(): Boolean = value

        override fun asNumber(): Number = if (value) {
            1
        } else {
            0
        }
    }
}
