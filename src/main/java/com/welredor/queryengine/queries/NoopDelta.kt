/*
 * A Delta that produces no state from any event and reads every state as Unit.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3
import com.welredor.queryengine.state.CRDTState

internal class NoopDelta : Delta {
  override fun fromEvent(event: Event3, effect: QueryEffect) = null

  override fun apply(state: CRDTState?, effect: QueryEffect?): Any = Unit
}
