/*
 * Combines two map states by delegating to MapCombiner.merge. Operands that are not maps fail the
 * cast.
 */
package com.welredor.queryengine.queries

internal class MapMergeMonoid(override val identity: Any?) : Monoid {
  override fun combine(a: Any?, b: Any?): Any? = MapCombiner.merge(a as Map<*, *>, b as Map<*, *>)
}
