/*
 * Ignores its Unit state: run resolves key via queries for the effect, maps it, and returns a
 * single result.
 */
package com.welredor.queryengine.queries

internal class KeyedQuery<B>(
  override val monoid: Monoid,
  override val delta: Delta,
  private val mapper: (Any?) -> Any?,
  private val queries: Queries,
  private val key: String,
) : Query2<Unit, B> {
  override fun run(effect: QueryEffect, state: Unit): ResultValue {
    return QueryResults.single(mapper(queries.resolve(key, effect)))
  }
}
