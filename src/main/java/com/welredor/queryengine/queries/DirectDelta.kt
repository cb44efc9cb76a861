package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3
import com.welredor.queryengine.state.CRDTState

/**
 * A [Delta] that runs [fromEventBlock] to produce the CRDT state for an event and [applyBlock] to read a state
 */
class DirectDelta<A>(
  private val fromEventBlock: (Event3, QueryEffect) -> Any?,
  private val applyBlock: (CRDTState?, QueryEffect?) -> A?,
) : Delta {
  /**
   * Both state and effect may be null here, and applyBlock must handle either.
   */
  override fun apply(state: CRDTState?, effect: QueryEffect?): A? = applyBlock(state, effect)

  /**
   * A null from fromEventBlock passes the cast, so an event may yield no state.
   */
  override fun fromEvent(event: Event3, effect: QueryEffect) =
    fromEventBlock(event, effect) as CRDTState?
}
