/*
 * Converts the Number state to Long before mapping it into a single result, so 2.9 becomes 2.
 */
package com.welredor.queryengine.queries

internal class LongQuery<A, B>(
  override val monoid: Monoid,
  override val delta: Delta,
  private val mapper: (Any?) -> Any?,
) : Query2<A, B> {
  override fun run(effect: QueryEffect, state: A): ResultValue =
    QueryResults.single(mapper((state as Number).toLong()))
}
