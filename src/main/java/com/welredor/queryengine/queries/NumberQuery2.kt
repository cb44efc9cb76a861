package com.welredor.queryengine.queries

/**
 * Maps a numeric state; the state must be a non-null Number.
 */
internal class NumberQuery2(
    override val monoid: Monoid,
    override val delta: Delta,
    private val mapper: (Number) -> Any?
) : Query2 {

  override fun evaluate(effect: QueryEffect, queryState: Any?): ResultValue =
      resultValueOf(mapper(queryState as Number))
}
