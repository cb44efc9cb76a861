/*
 * Adapts two lambdas to the Patch interface. stateFor forwards the event and effect to
 * stateForBlock, and toPatch forwards a state and effect to toPatchBlock, both unchanged.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3
import com.welredor.queryengine.state.CRDTState

internal class ExternalQueryAdapter(
    private val stateForBlock: (Event3, QueryEffect) -> CRDTState?,
    private val toPatchBlock: (CRDTState, QueryEffect) -> QueryResult
) : Patch {

  override fun toPatch(state: CRDTState, effect: QueryEffect): QueryResult =
      toPatchBlock.invoke(state, effect)

  override fun stateFor(event: Event3, effect: QueryEffect): CRDTState? =
      stateForBlock.invoke(event, effect)
}
