/*
 * Evaluates a numeric state by casting it to Number, mapping it with mapper, and wrapping the
 * result.
 */
package com.welredor.queryengine.queries

internal class NumberQuery2(
    override val monoid: Monoid<Any?>,
    override val delta: Delta<*, Any?>,
    private val mapper: (Number) -> Any?
) : Query2<Any?, Any?> {

  override fun evaluate(effect: QueryEffect, queryState: Any?): ResultValue =
      resultValueOf(mapper(queryState as Number))
}
