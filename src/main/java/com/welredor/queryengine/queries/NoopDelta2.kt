/*
 * A delta that changes nothing: deltaFor returns null for every event, and apply ignores its
 * inputs and returns Unit.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3
import com.welredor.queryengine.state.CRDTState

internal class NoopDelta2 : Delta {

  override fun apply(previousState: CRDTState?, effect: QueryEffect?): Any = Unit
  override fun deltaFor(event: Event3, effect: QueryEffect): CRDTState? = null
}
