/*
 * Merges two pairs element by element, combining the first elements via first's monoid and the
 * second elements via second's monoid.
 */
package com.welredor.queryengine.queries

internal class PairZipMonoid(
  override val identity: Any,
  private val first: Query2<*, *>,
  private val second: Query2<*, *>,
) : Monoid {

  @Suppress("UNCHECKED_CAST")
  override fun combine(x: Any, y: Any): Any {
    val (x1, x2) = x as Pair<Unit, Unit>
    val (y1, y2) = y as Pair<Unit, Unit>
    return Pair(first.monoid.combine(x1, y1), second.monoid.combine(x2, y2))
  }
}
