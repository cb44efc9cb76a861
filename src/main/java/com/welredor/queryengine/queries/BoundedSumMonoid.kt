/*
 * Sums two numbers as Longs, capped at bound; 7 and 5 with bound 10 give 10.
 */
package com.welredor.queryengine.queries

import kotlin.math.min

internal class BoundedSumMonoid(
  override val identity: Any,
  private val bound: Long,
) : Monoid {

  override fun combine(x: Any, y: Any): Any? {
    return min((x as Number).toLong() + (y as Number).toLong(), bound)
  }
}
