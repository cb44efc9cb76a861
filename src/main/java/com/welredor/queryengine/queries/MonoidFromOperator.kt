/*
 * Builds a monoid from a given identity and any binary combining function.
 */
package com.welredor.queryengine.queries

internal class MonoidFromOperator(
  override val identity: Any?,
  private val operation: (Any?, Any?) -> Any?
) : Monoid {
  override fun combine(a: Any?, b: Any?): Any? = operation.invoke(a, b)
}
