/*
 * Combines two lists element by element using the matching query's monoid; zip drops elements past
 * the shortest list.
 */
package com.welredor.queryengine.queries

internal class ListMonoid(
  override val identity: Any,
  private val queries: List<Query2<*, *>>,
) : Monoid {
  @Suppress("UNCHECKED_CAST")
  override fun combine(x: Any, y: Any): Any =
    queries
      .zip(x as List<Unit>)
      .zip(y as List<Unit>) { (query, a), b -> query.monoid.combine(a, b) }
}
