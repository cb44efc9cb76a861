/*
 * Behaves the same as NoopDelta2: apply returns Unit whatever it is given, and deltaFor returns
 * null for every event.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3
import com.welredor.queryengine.state.CRDTState

internal class NoopDeltaAlt : Delta {

  override fun apply(previousState: CRDTState?, effect: QueryEffect?): Any = Unit
  override fun deltaFor(event: Event3, effect: QueryEffect): CRDTState? = null
}
