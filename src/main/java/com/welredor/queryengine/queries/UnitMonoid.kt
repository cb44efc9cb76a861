/*
 * Holds only an identity; combine ignores both inputs and returns Unit.
 */
package com.welredor.queryengine.queries

internal class UnitMonoid(override val identity: Any) : Monoid {
  override fun combine(x: Any, y: Any) {}
}
