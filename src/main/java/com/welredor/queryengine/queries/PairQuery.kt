/*
 * Treats the state as a Pair, runs first and second on their matching elements with one effect,
 * and joins the two results through QueryResults.pair.
 */
package com.welredor.queryengine.queries

internal class PairQuery<A, B, C, D>(
  override val monoid: Monoid,
  override val delta: Delta,
  private val first: Query2<Unit, B>,
  private val second: Query2<Unit, D>,
) : Query2<A, Pair<B?, D?>> {

  @Suppress("UNCHECKED_CAST")
  override fun run(effect: QueryEffect, state: A): ResultValue {
    val (a, b) = state as Pair<Unit, Unit>
    return QueryResults.pair(
      first.run(effect, a),
      second.run(effect, b)
    )
  }
}
