/*
 * Evaluates to a value looked up with the fixed string "1p" and architecture. The accumulated
 * query state is ignored.
 */
package com.welredor.queryengine.queries

internal class FirstPartyQuery(
    override val monoid: Monoid,
    override val delta: Delta,
    private val we: Queries,
    private val architecture: String
) : Query2 {

  override fun evaluate(effect: QueryEffect, queryState: Any?): ResultValue =
      resultValueOf(we.lookupValue(effect, "1p", architecture))
}
