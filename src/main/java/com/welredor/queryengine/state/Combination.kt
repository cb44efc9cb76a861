/*
 * Merges two lists of ExtendedAlgebra aggregation values under a PrimitiveOperation, with one of
 * three strategies chosen by object. Append accumulates paired elements by adding or multiplying
 * them, Join keeps the larger of each pair, and Delta keeps left values only where they rank above
 * the right ones, replacing the rest with EMPTY. For Max and Min, Append and Join pick one whole
 * list through LimitBounds.listComparator instead of merging elements. Each strategy's
 * combineValues decides how a missing operand is handled.
 */
package com.welredor.queryengine.state

import com.welredor.queryengine.state.PrimitiveOperation.AddOperation
import com.welredor.queryengine.state.PrimitiveOperation.BoundedOperation
import com.welredor.queryengine.state.PrimitiveOperation.MaxOperation
import com.welredor.queryengine.state.PrimitiveOperation.MinOperation
import com.welredor.queryengine.state.PrimitiveOperation.MulOperation

sealed interface Combination {
    fun combineLists(
        function: PrimitiveOperation,
        lhs: List<ExtendedAlgebra<AggregationKey>>,
        rhs: List<ExtendedAlgebra<AggregationKey>>
    ): List<ExtendedAlgebra<AggregationKey>>

    /**
     * Sets the null policy that runs before combine, so combine itself only ever receives two
     * non-null values.
     */
    fun <A> combineValues(lhs: A?, rhs: A?, combine: (A, A) -> A?): A?

    object Append : Combination {
        override fun combineLists(
            function: PrimitiveOperation,
            lhs: List<ExtendedAlgebra<AggregationKey>>,
            rhs: List<ExtendedAlgebra<AggregationKey>>
        ): List<ExtendedAlgebra<AggregationKey>> {
            // Add and Mul pair elements with zip, so the result is as long as the shorter list.
            // With a bound of 10, the values 4 and 8 sum to 12 and are capped to 10.
            return when (function) {
                is AddOperation ->
                    lhs.zip(rhs).map { (left, right) ->
                        ExtendedAlgebra.combineValues(this, left, right) { lb, rb ->
                            function.bound?.let { bound -> minOf(lb.add(rb), bound) } ?: lb.add(rb)
                        }
                    }

                is MulOperation ->
                    lhs.zip(rhs).map { (left, right) ->
                        ExtendedAlgebra.combineValues(this, left, right) { lb, rb ->
                            function.bound?.let { bound -> minOf(lb.multiply(rb), bound) }
                                ?: lb.multiply(rb)
                        }
                    }

                is MaxOperation ->
                    maxOf(
                        lhs, rhs, LimitBounds.listComparator<AggregationKey>(
                            ExtendedAlgebra.comparator()
                        )
                    )

                is MinOperation ->
                    minOf(
                        lhs, rhs, LimitBounds.listComparator<AggregationKey>(
                            ExtendedAlgebra.reverseComparator()
                        )
                    )
            }
        }

        // A missing side yields the other side, and two nulls yield null, so appending onto
        // nothing keeps the present value.
        override fun <A> combineValues(lhs: A?, rhs: A?, combine: (A, A) -> A?): A? = when {
            rhs == null -> lhs
            lhs == null -> rhs
            else -> combine(lhs, rhs)
        }
    }

    /**
     * Reduces the left list against the right one, producing EMPTY wherever the right side already
     * ranks at least as high by the operation's order.
     */
    object Delta : Combination {
        override fun combineLists(
            function: PrimitiveOperation,
            lhs: List<ExtendedAlgebra<AggregationKey>>,
            rhs: List<ExtendedAlgebra<AggregationKey>>
        ): List<ExtendedAlgebra<AggregationKey>> {
            // This is a when statement, not an expression, so a Min or Max whose test fails falls
            // through to the final return of lhs. The EMPTY lists take the length of rhs, not lhs.
            when (function) {
                is MinOperation ->
                    if (LimitBounds.listComparator<AggregationKey>(ExtendedAlgebra.comparator())
                            .compare(lhs, rhs) >= 0
                    ) return rhs.map { ExtendedAlgebra.EMPTY }

                is MaxOperation ->
                    if (LimitBounds.listComparator<AggregationKey>(ExtendedAlgebra.comparator())
                            .compare(lhs, rhs) <= 0
                    ) return rhs.map { ExtendedAlgebra.EMPTY }

                is BoundedOperation ->
                    return lhs.zip(rhs).map { (left, right) ->
                        // Cap the left value at the bound, keep it only if it still exceeds the right one
                        val bound = function.bound
                        // When either the bound or the left value is null, the left element is
                        // compared uncapped.
                        val leftValue = left.value()
                        val bounded = if (bound != null && leftValue != null) {
                            ExtendedAlgebra.ValueAlgebra(minOf(leftValue, bound))
                        } else {
                            left
                        }
                        // Example: with bound 10, left 12 and right 7, the capped 10 ranks above 7
                        // and is kept. With right 10, the capped value no longer ranks above it,
                        // so the element becomes EMPTY.
                        bounded
                            .takeIf { ExtendedAlgebra.comparator<AggregationKey>().compare(it, right) > 0 }
                            ?: ExtendedAlgebra.EMPTY
                    }
            }
            // Reached when a Min or Max comparison above did not hold, and the left list is
            // returned unchanged.
            return lhs
        }

        /**
         * Unlike Append and Join, a missing left value gives null even when the right one is
         * present.
         */
        override fun <A> combineValues(lhs: A?, rhs: A?, combine: (A, A) -> A?): A? = when {
            rhs == null -> lhs
            lhs == null -> null
            else -> combine(lhs, rhs)
        }
    }

    object Join : Combination {
        override fun combineLists(
            function: PrimitiveOperation,
            lhs: List<ExtendedAlgebra<AggregationKey>>,
            rhs: List<ExtendedAlgebra<AggregationKey>>
        ): List<ExtendedAlgebra<AggregationKey>> {
            // Add and Mul behave the same here, taking the larger of each pair rather than summing
            // or multiplying. For example, 4 and 8 give 8, which is then capped at the bound if
            // one is set.
            return when (function) {
                is AddOperation ->
                    lhs.zip(rhs).map { (left, right) ->
                        ExtendedAlgebra.combineValues(this, left, right) { lb, rb ->
                            function.bound?.let { bound ->
                                minOf(bound, maxOf(lb, rb))
                            } ?: maxOf(lb, rb)
                        }
                    }

                is MulOperation ->
                    lhs.zip(rhs).map { (left, right) ->
                        ExtendedAlgebra.combineValues(this, left, right) { lb, rb ->
                            function.bound?.let { bound ->
                                minOf(bound, maxOf(lb, rb))
                            } ?: maxOf(lb, rb)
                        }
                    }

                is MaxOperation ->
                    maxOf(
                        lhs, rhs, LimitBounds.listComparator<AggregationKey>(
                            ExtendedAlgebra.comparator()
                        )
                    )

                is MinOperation ->
                    minOf(
                        lhs, rhs, LimitBounds.listComparator<AggregationKey>(
                            ExtendedAlgebra.reverseComparator()
                        )
                    )
            }
        }

        /**
         * Same null policy as Append: a missing side yields the other side.
         */
        override fun <A> combineValues(lhs: A?, rhs: A?, combine: (A, A) -> A?): A? = when {
            rhs == null -> lhs
            lhs == null -> rhs
            else -> combine(lhs, rhs)
        }
    }
}
