/*
 * Reduces a list state with the inner query's monoid, starting from that monoid's identity. The
 * inner query then evaluates the single folded value.
 */
package com.welredor.queryengine.queries

internal class ListFoldQuery(
  override val monoid: Monoid,
  override val delta: Delta,
  private val inner: Query2
) : Query2 {

  override fun evaluate(effect: QueryEffect, queryState: Any?): ResultValue {
    val base = (queryState as List<Any?>).fold(inner.monoid.identity, { acc, r -> inner.monoid.combine(acc, r) })

    return inner.evaluate(effect, base)
  }
}
