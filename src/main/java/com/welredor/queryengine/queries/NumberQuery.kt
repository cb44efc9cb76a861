/*
 * Casts its state to Number without converting it and returns mapper's output as a single result.
 */
package com.welredor.queryengine.queries

internal class NumberQuery<A, B>(
  override val monoid: Monoid,
  override val delta: Delta,
  private val mapper: (Any?) -> Any?,
) : Query2<A, B> {
  override fun run(
    effect: QueryEffect,
    state: A,
  ): ResultValue = QueryResults.single(mapper((state as Number)))
}
