/*
 * Adds two numbers as doubles; a null or non-Number operand fails the cast.
 */
package com.welredor.queryengine.queries

internal class DoubleSumMonoid(override val identity: Any?) : Monoid {
  override fun combine(a: Any?, b: Any?): Any? = (a as Number).toDouble() + (b as Number).toDouble()
}
