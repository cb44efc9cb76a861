package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3
import com.welredor.queryengine.state.CRDTState

/**
 * A patch that runs an external block on the value produced by [resultQuery]
 */
class ExternalQuery(
  private val query: Query2<*, *>,
  private val block: (QueryEffect, Any?) -> Any?,
  // its delta produces the value that is passed to `block`
  private val resultQuery: Query2<*, *>,
) : Patch {

  /**
   * Events are turned into state by the wrapped query's delta, not by resultQuery's delta.
   */
  override fun fromEvent(event: Event3, effect: QueryEffect) = query.delta.fromEvent(event, effect)

  override fun apply(
    state: CRDTState,
    effect: QueryEffect,
  ): QueryResult {
    // The state is read through resultQuery's delta; block must return a QueryResult, or the cast
    // throws.
    val result = resultQuery.delta.apply(state, effect)
    return block(effect, result) as QueryResult
  }
}
