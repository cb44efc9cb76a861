/*
 * Adds two numbers as Longs, so 1.5 and 2 give 3.
 */
package com.welredor.queryengine.queries

internal class SumMonoid(
  override val identity: Any,
) : Monoid {
  override fun combine(x: Any, y: Any): Any? {
    return (x as Number).toLong() + (y as Number).toLong()
  }
}
