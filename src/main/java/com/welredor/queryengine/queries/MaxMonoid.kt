package com.welredor.queryengine.queries

import kotlin.math.max

/**
 * Numeric values are compared as [Double]s.
 */
internal class MaxMonoid(
  override val identity: Any,
) : Monoid {
  override fun combine(x: Any, y: Any): Any? {
    // The result is always a Double, so combining 2 and 3 yields 3.0.
    return max((x as Number).toDouble(), (y as Number).toDouble())
  }
}
