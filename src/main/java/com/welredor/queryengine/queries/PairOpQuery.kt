/*
 * Treats the state as a Pair, runs first on its first element and second on its second, then joins
 * both results through pairOp.
 */
package com.welredor.queryengine.queries

internal class PairOpQuery<A, B, C, D>(
  override val monoid: Monoid,
  override val delta: Delta,
  private val first: Query2<Unit, B>,
  private val second: Query2<Unit, D>,
) : Query2<A, Operation> {

  @Suppress("UNCHECKED_CAST")
  override fun run(effect: QueryEffect, state: A): ResultValue {
    val (a, b) = state as Pair<Unit, Unit>
    return QueryResults.pairOp(
      first.run(effect, a),
      second.run(effect, b)
    )
  }
}
