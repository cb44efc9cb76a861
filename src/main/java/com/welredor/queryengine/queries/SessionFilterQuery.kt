/*
 * Evaluates a SessionViewQueryState through innerQuery. When the stored uuid is null or differs
 * from the effect's current session, innerQuery's monoid identity is used instead of the state, so
 * another session's data never reaches the inner evaluation.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.queries.Queries.SessionViewQueryState

internal class SessionFilterQuery(
  override val monoid: Monoid,
  override val delta: Delta,
  private val innerQuery: Query2,
  private val uuidSelector: (QueryEffect) -> String?
) : Query2 {

  override fun evaluate(effect: QueryEffect, queryState: Any?): ResultValue {
    val (uuid, state) = queryState as SessionViewQueryState<*>

    // Only state recorded for the current session is evaluated
    val filteredState: Any? = if (uuid != null && uuid == uuidSelector(effect)) state else innerQuery.monoid.identity

    return innerQuery.evaluate(effect, filteredState)
  }
}
