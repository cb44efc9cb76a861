package com.welredor.queryengine.queries

internal class ZipListQuery<A, B, C>(
  override val monoid: Monoid,
  override val delta: Delta,
  private val combine: (Any?) -> Any?,
  private val queries: List<Query2<Unit, B>>,
) : Query2<A, C> {
  /**
   * state must be a List with one entry per sub-query; zip drops any extra entries on the longer
   * side.
   */
  override fun run(effect: QueryEffect, state: A): ResultValue {
    // each sub-query is wrapped in a lambda, so combine decides which ones to evaluate
    return QueryResults.single(
      combine(queries.zip(state as List<Unit>) { query, s -> { _: Unit -> query.run(effect, s).asBoolean() } })
    )
  }
}
