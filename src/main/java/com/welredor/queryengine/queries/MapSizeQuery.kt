/*
 * Evaluates a map-valued state to its entry count, passes the count through mapper, and wraps the
 * result.
 */
package com.welredor.queryengine.queries

internal class MapSizeQuery(
    override val monoid: Monoid,
    override val delta: Delta,
    private val mapper: (Any?) -> Any?
) : Query2 {

  override fun evaluate(effect: QueryEffect, queryState: Any?): ResultValue =
      resultValueOf(mapper(((queryState as Map<*, *>).size)))
}
