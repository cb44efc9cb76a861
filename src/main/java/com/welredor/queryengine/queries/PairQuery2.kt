/*
 * Evaluates a pair state by splitting it and evaluating each half with its own query. The two
 * results are zipped, the zipped value is passed through mapper, and the output is wrapped.
 */
package com.welredor.queryengine.queries

internal class PairQuery2(
    override val monoid: Monoid<Any?>,
    override val delta: Delta<*, Any?>,
    private val mapper: (Any?) -> Any?,
    private val firstQuery: Query2<Any?, *>,
    private val secondQuery: Query2<Any?, *>
) : Query2<Any?, Any?> {

  override fun evaluate(effect: QueryEffect, queryState: Any?): ResultValue {
    // The state must be a Pair ordered as firstQuery, secondQuery; any other type fails the cast.
    val (firstState, secondState) = queryState as Pair<Any?, Any?>

    return resultValueOf(
        mapper(
            zipResults(
                firstQuery.evaluate(effect, firstState),
                secondQuery.evaluate(effect, secondState)
            )
        )
    )
  }
}
