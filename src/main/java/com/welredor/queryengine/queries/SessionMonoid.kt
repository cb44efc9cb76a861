package com.welredor.queryengine.queries

import com.welredor.queryengine.queries.Queries.SessionViewQueryState

internal class SessionMonoid(
    override val identity: Any?,
    private val innerQuery: Query2
) : Monoid {

  /**
   * Both operands must be SessionViewQueryState values.
   */
  override fun combine(a: Any?, b: Any?): Any? {
    val (aUuid, aState) = a as SessionViewQueryState<*>
    val (bUuid, bState) = b as SessionViewQueryState<*>
    // The identity (null uuid) on the right leaves a unchanged
    if (bUuid == null) return a

    // State from a different session is dropped before combining
    val filteredA = if (aUuid != null && aUuid == bUuid) aState else innerQuery.monoid.identity

    // Otherwise the result carries b's uuid.
    return SessionViewQueryState(bUuid, innerQuery.monoid.combine(filteredA, bState))
  }
}
