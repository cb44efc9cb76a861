package com.welredor.queryengine.queries

/**
 * A query that runs an external block on its state
 */
internal class DirectQuery<A, B>(
  override val monoid: Monoid,
  override val delta: Delta,
  private val block: (QueryEffect, A) -> Any?,
) : Query2<A, B> {

  /**
   * block must produce a ResultValue; its output is cast, not converted.
   */
  override fun run(effect: QueryEffect, state: A): ResultValue = block(effect, state) as ResultValue
}
