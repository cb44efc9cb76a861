package com.welredor.queryengine.state

/**
 * A value that may also be empty or an error.
 *
 * [ErrorAlgebra] represents an invalid value.
 */
sealed interface ExtendedAlgebra<out A> {
    /**
     * Map over the algebra, propagating any [EmptyAlgebra] or [ErrorAlgebra] values.
     */
    fun <B> map(f: (A) -> B): ExtendedAlgebra<B>

    /**
     * Get the value inside the algebra.
     *
     * This will only return a value for a [ValueAlgebra], for all other types
     * null will be returned.
     */
    fun value(): A?

    @ConsistentCopyVisibility
    data class ValueAlgebra<A> internal constructor(
        val value: A,
    ) : ExtendedAlgebra<A> {
        override fun <B> map(f: (A) -> B): ExtendedAlgebra<B> = ExtendedAlgebraUtils.map(this, f)

        override fun value(): A? = ExtendedAlgebraUtils.valueOrNull(this)

        fun peekValue(): A = value

        override fun toString(): String = "Value(v=$value)"
    }

    /**
     * Typed over Nothing, so one error value fits any ExtendedAlgebra<A> through the covariant A.
     */
    @ConsistentCopyVisibility
    data class ErrorAlgebra internal constructor(
        val error: String,
    ) : ExtendedAlgebra<Nothing> {
        override fun <B> map(f: (Nothing) -> B): ExtendedAlgebra<B> = ExtendedAlgebraUtils.map(this, f)

        override fun value(): Nothing? = ExtendedAlgebraUtils.valueOrNull(this)

        fun peekError(): String = error

        override fun toString(): String = "Error(error=$error)"
    }

    /**
     * A single shared instance; combine treats it as the identity, and fromNullable produces it
     * for null.
     */
    object EmptyAlgebra : ExtendedAlgebra<Nothing> {
        override fun <B> map(f: (Nothing) -> B): ExtendedAlgebra<B> = ExtendedAlgebraUtils.map(this, f)

        override fun value(): Nothing? = ExtendedAlgebraUtils.valueOrNull(this)

        val EMPTY: EmptyAlgebra
            get() = this
    }

    private object ExtendedAlgebraUtils {
        /**
         * Empty and Error hold no A, so they come back as the same instance and f is never called;
         * covariance lets them stand as ExtendedAlgebra<B>.
         */
        fun <A, B> map(
            extendedAlgebra: ExtendedAlgebra<A>,
            f: (A) -> B,
        ): ExtendedAlgebra<B> =
            when (extendedAlgebra) {
                is EmptyAlgebra -> extendedAlgebra
                is ErrorAlgebra -> extendedAlgebra
                is ValueAlgebra -> ValueAlgebra(f(extendedAlgebra.value))
            }

        fun <A> valueOrNull(extendedAlgebra: ExtendedAlgebra<A>): A? =
            when (extendedAlgebra) {
                is EmptyAlgebra -> null
                is ErrorAlgebra -> null
                is ValueAlgebra -> extendedAlgebra.value
            }
    }

    companion object {
        val EMPTY: ExtendedAlgebra<Nothing> = EmptyAlgebra

        fun <A> of(a: A?): ExtendedAlgebra<A> = fromNullable(a)

        fun <A : Comparable<A>> comparator(): Comparator<ExtendedAlgebra<A>> = ascendingComparator()

        fun <A : Comparable<A>> reverseComparator(): Comparator<ExtendedAlgebra<A>> = descendingComparator()

        /**
         * Null becomes EmptyAlgebra, so values made here never wrap null.
         */
        fun <A> fromNullable(a: A?): ExtendedAlgebra<A> = if (a == null) EmptyAlgebra else ValueAlgebra(a)

        /**
         * Combine two algebras together, given a combination approach.
         *
         * This uses a provided function to combine the 2 inner values.
         *
         * This method combines the left and right algebras in a semigroup manner.
         * [EmptyAlgebra] is the identity of the algebra, and [ErrorAlgebra] is propagated.
         * If both sides are errors, the first (alphabetically) is kept.
         *
         * Where the combination approach is [Combination.Delta] and both sides are errors,
         * a left [ErrorAlgebra] with a higher value than the right one is propagated, while
         * a lower one gives [EmptyAlgebra]. Also for [Combination.Delta], an empty right side
         * gives the left side and an empty left side gives [EmptyAlgebra].
         */
        fun <A> combine(
            combination: Combination,
            a1: ExtendedAlgebra<A>,
            a2: ExtendedAlgebra<A>,
            calculate: (A, A) -> ExtendedAlgebra<A>,
        ): ExtendedAlgebra<A> =
            when (combination) {
                Combination.Delta ->
                    when {
                        // With two errors, Error("b") against Error("a") keeps Error("b"), the
                        // reverse gives EmptyAlgebra, and equal messages fall through to return
                        // the left error.
                        a1 is ErrorAlgebra && a2 is ErrorAlgebra && a1.error > a2.error -> a1
                        a1 is ErrorAlgebra && a2 is ErrorAlgebra && a1.error < a2.error -> EmptyAlgebra
                        // Checked before the left side, so Empty with Empty gives Empty and an
                        // error on the left survives an empty right.
                        a2 is EmptyAlgebra -> a1
                        // An empty left never takes the right side here, unlike the other
                        // combinations, so Delta is not symmetric.
                        a1 is EmptyAlgebra -> EmptyAlgebra
                        else ->
                            when (a1) {
                                is ErrorAlgebra -> a1
                                is EmptyAlgebra -> a2
                                is ValueAlgebra ->
                                    when (a2) {
                                        is ErrorAlgebra -> a2
                                        is EmptyAlgebra -> a1
                                        is ValueAlgebra -> calculate(a1.value, a2.value)
                                    }
                            }
                    }
                else ->
                    when {
                        // Keeps the smaller message, so swapping the arguments gives the same
                        // error.
                        a1 is ErrorAlgebra && a2 is ErrorAlgebra -> ErrorAlgebra(error = minOf(a1.error, a2.error))
                        // Errors are checked before Empty, so an error combined with Empty stays
                        // an error.
                        a1 is ErrorAlgebra -> a1
                        a2 is ErrorAlgebra -> a2
                        a1 is EmptyAlgebra -> a2
                        a2 is EmptyAlgebra -> a1
                        a1 is ValueAlgebra && a2 is ValueAlgebra -> calculate(a1.value, a2.value)
                        else -> error("Impossible Case")
                    }
            }

        /**
         * Combine two algebras together, given a combination approach, as [combine] does.
         *
         * The provided function combines the 2 inner values into a plain value,
         * which is wrapped in a [ValueAlgebra].
         */
        fun <A> combineValues(
            combination: Combination,
            a1: ExtendedAlgebra<A>,
            a2: ExtendedAlgebra<A>,
            calculate: (A, A) -> A,
        ): ExtendedAlgebra<A> = combine(combination, a1, a2) { l, r -> ValueAlgebra(calculate(l, r)) }

        /**
         * Orders [EmptyAlgebra] first and [ErrorAlgebra] after values.
         */
        fun compareAscending(
            a1: ExtendedAlgebra<*>,
            a2: ExtendedAlgebra<*>,
        ): Int =
            when {
                a1 is EmptyAlgebra && a2 is EmptyAlgebra -> 0
                a1 is EmptyAlgebra -> -1
                a2 is EmptyAlgebra -> 1
                // Errors order among themselves by message, so "a" sorts before "b".
                a1 is ErrorAlgebra && a2 is ErrorAlgebra -> compareValues(a1.error, a2.error)
                a1 is ErrorAlgebra -> 1
                a2 is ErrorAlgebra -> -1
                // A value that is not Comparable throws ClassCastException; compareValues puts
                // null first.
                a1 is ValueAlgebra<*> && a2 is ValueAlgebra<*> ->
                    compareValues(a1.value as Comparable<*>?, a2.value as Comparable<*>?)
                else -> 0
            }

        /**
         * Orders [EmptyAlgebra] last and [ErrorAlgebra] before values; values keep their natural order.
         */
        fun compareDescending(
            a1: ExtendedAlgebra<*>,
            a2: ExtendedAlgebra<*>,
        ): Int =
            when {
                // Only Empty and Error swap ends here; errors and values still sort ascending, so
                // this is not compareAscending reversed: Value(1) against Value(2) gives -1 in
                // both.
                a1 is EmptyAlgebra && a2 is EmptyAlgebra -> 0
                a1 is EmptyAlgebra -> 1
                a2 is EmptyAlgebra -> -1
                a1 is ErrorAlgebra && a2 is ErrorAlgebra -> compareValues(a1.error, a2.error)
                a1 is ErrorAlgebra -> -1
                a2 is ErrorAlgebra -> 1
                a1 is ValueAlgebra<*> && a2 is ValueAlgebra<*> ->
                    compareValues(a1.value as Comparable<*>?, a2.value as Comparable<*>?)
                else -> 0
            }

        /**
         * The Comparable bound keeps the casts inside compareAscending valid for every value.
         */
        fun <A : Comparable<A>> ascendingComparator(): Comparator<ExtendedAlgebra<A>> =
            Comparator { a1, a2 ->
                compareAscending(a1 as ExtendedAlgebra<*>, a2 as ExtendedAlgebra<*>)
            }

        fun <A : Comparable<A>> descendingComparator(): Comparator<ExtendedAlgebra<A>> =
            Comparator { a1, a2 ->
                compareDescending(a1 as ExtendedAlgebra<*>, a2 as ExtendedAlgebra<*>)
            }
    }
}
