package com.welredor.queryengine.state

/**
 * A primitive operation: add, multiply, max or min.
 */
sealed interface PrimitiveOperation {
    /**
     * Defaults to 1 in every implementation; no range is checked on it here.
     */
    val n: Int

    /**
     * Returns a new operation of the same kind with only n replaced.
     */
    fun withN(n: Int): PrimitiveOperation

    enum class Op {
        ADD,
        MUL,
        MAX,
        MIN,
    }

    /**
     * An operation that may carry a bound.
     */
    sealed interface BoundedOperation : PrimitiveOperation {
        /**
         * Null by default in both implementations, meaning no bound.
         */
        val bound: NodeKey?
    }

    /**
     * An operation that adds values, with an optional bound.
     */
    @ConsistentCopyVisibility
    data class AddOperation internal constructor(
        override val n: Int = 1,
        override val bound: NodeKey? = null,
    ) : BoundedOperation {
        /**
         * Carries the bound over, so changing n never drops it.
         */
        override fun withN(n: Int): PrimitiveOperation =
            AddOperation(
                n = n,
                bound = bound,
            )

        override fun toString(): String = "Add(n=$n, bound=$bound)"
    }

    /**
     * An operation that calculates the max value.
     */
    data class MaxOperation internal constructor(
        override val n: Int = 1,
    ) : PrimitiveOperation {
        /**
         * Max and Min have no bound, so n is the only field to copy.
         */
        override fun withN(n: Int): PrimitiveOperation = MaxOperation(n = n)

        override fun toString(): String = "Max(n=$n)"
    }

    /**
     * An operation that provides the min value.
     */
    data class MinOperation internal constructor(
        override val n: Int = 1,
    ) : PrimitiveOperation {
        override fun withN(n: Int): PrimitiveOperation = MinOperation(n = n)

        override fun toString(): String = "Min(n=$n)"
    }

    /**
     * An operation that provides the product of values, with an optional bound.
     */
    @ConsistentCopyVisibility
    data class MulOperation internal constructor(
        override val n: Int = 1,
        override val bound: NodeKey? = null,
    ) : BoundedOperation {
        override fun withN(n: Int): PrimitiveOperation =
            MulOperation(
                n = n,
                bound = bound,
            )

        override fun toString(): String = "Mul(n=$n, bound=$bound)"
    }
}
