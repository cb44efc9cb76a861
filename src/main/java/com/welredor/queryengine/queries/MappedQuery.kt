/*
 * Runs inner with the same effect and state, applies mapper to its asBoolean() value, and returns
 * a single result.
 */
package com.welredor.queryengine.queries

internal class MappedQuery<A, B, C>(
  override val monoid: Monoid,
  override val delta: Delta,
  private val mapper: (Any?) -> Any?,
  private val inner: Query2<A, B>,
) : Query2<A, C> {
  override fun run(effect: QueryEffect, state: A): ResultValue =
    QueryResults.single(mapper(inner.run(effect, state).asBoolean()))
}
