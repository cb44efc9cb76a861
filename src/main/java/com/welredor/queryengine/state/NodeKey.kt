/*
 * Holds the numbers of the CRDT tree as an exact LongKey or a DoubleKey. Arithmetic and comparison
 * stay in Long when both sides are longs. If either side is a double, both become doubles.
 */
package com.welredor.queryengine.state

/**
 * A number held in the CRDT tree: list entries, numeric group keys, limits and bounds.
 * Longs stay exact; arithmetic with a double gives a double.
 */
sealed class NodeKey : Comparable<NodeKey> {
    abstract val number: Number

    data class LongKey(override val number: Long) : NodeKey() {
        fun toDoubleKey(): DoubleKey = DoubleKey(number.toDouble())

        override fun toString(): String = number.toString()
    }

    data class DoubleKey(override val number: Double) : NodeKey() {
        override fun toString(): String = number.toString()
    }

    /**
     * For example, LongKey(2).add(DoubleKey(0.5)) gives DoubleKey(2.5). Two longs add in Long
     * arithmetic, which wraps on overflow.
     */
    fun add(other: NodeKey): NodeKey =
        if (this is LongKey && other is LongKey) LongKey(number + other.number)
        else DoubleKey(number.toDouble() + other.number.toDouble())

    fun multiply(other: NodeKey): NodeKey =
        if (this is LongKey && other is LongKey) LongKey(number * other.number)
        else DoubleKey(number.toDouble() * other.number.toDouble())

    /**
     * A mixed comparison converts the long to a double, so longs above 2^53 are rounded before
     * they are compared.
     */
    override fun compareTo(other: NodeKey): Int =
        if (this is LongKey && other is LongKey) number.compareTo(other.number)
        else number.toDouble().compareTo(other.number.toDouble())

    companion object {
        @Suppress("FunctionName")
        fun NumberKey(number: Number): NodeKey =
            if (number is Double || number is Float) DoubleKey(number.toDouble()) else LongKey(number.toLong())
    }
}

/** The values the list combinations aggregate are the tree's numbers. */
typealias AggregationKey = NodeKey
