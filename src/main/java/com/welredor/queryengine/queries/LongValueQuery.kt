/*
 * Passes its Long state straight through mapper and returns the mapped value as a single result.
 */
package com.welredor.queryengine.queries

internal class LongValueQuery(
  override val monoid: Monoid,
  override val delta: Delta,
  private val mapper: (Any?) -> Any?,
) : Query2<Long, Long> {
  override fun run(effect: QueryEffect, state: Long): ResultValue =
    QueryResults.single(mapper(state))
}
