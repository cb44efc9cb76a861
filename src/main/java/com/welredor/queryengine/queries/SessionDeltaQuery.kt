/*
 * Builds time-windowed, per-session state from events and reads it back for one key. deltaFor
 * keeps only events whose value at namePath equals the effect's uuid, gets a patch from
 * innerQuery's delta, and files it under the event's time window and that uuid. apply walks every
 * window group of a previous state and picks the entry for the effect's key. It reapplies
 * sessionQuery's delta to each entry and folds the results into a SessionViewQueryState.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3
import com.welredor.queryengine.queries.Queries.SessionViewQueryState
import com.welredor.queryengine.state.AlgebraNode
import com.welredor.queryengine.state.CRDTGroup
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.NodeKey
import com.welredor.queryengine.state.NodePayload
import kotlin.math.floor

internal class SessionDeltaQuery(
    private val we: Queries,
    private val namePath: List<String>,
    private val uuidSelector: (QueryEffect) -> String?,
    private val innerQuery: Query2,
    private val windowSize: Int,
    private val sessionQuery: Query2,
    private val keySelector: (QueryEffect) -> String?
) : Delta {

  override fun apply(previousState: CRDTState?, effect: QueryEffect?): Any? {
    // Without an effect or a previous state there is nothing to read, so the result is an empty
    // view: no key, plus the session monoid's identity.
    if (effect == null || previousState == null) return SessionViewQueryState(null, sessionQuery.monoid.identity)

    val maybeGroups = previousState.asUniqueLimit()

    return if (maybeGroups != null) {
      val users = keySelector(effect)

      // mapNotNull skips groups that are not unbounded and groups that hold no entry for the key.
      val userView = maybeGroups.groupMap.values.mapNotNull { inner -> inner.asUnbounded()?.valueMap?.get(users.toString()) }

      val data = userView.map {
        val calculationState = (it.node().value() as AlgebraNode?)?.calculation

        val payload = it.withCalculation(calculationState)
        sessionQuery.delta.apply(payload, effect)
      }.fold(sessionQuery.monoid.identity) { acc, patchResult -> sessionQuery.monoid.combine(acc, patchResult) }

      SessionViewQueryState(users, data)
    } else
      SessionViewQueryState(null, sessionQuery.monoid.identity)
  }

  override fun deltaFor(event: Event3, effect: QueryEffect): CRDTState? {

    val thisUuid = we.stringValue(event.valueAt(namePath))
    val uuid = uuidSelector(effect)

    return if (thisUuid == uuid) {
      val patchResult = innerQuery.delta.deltaFor(event, effect)

      if (patchResult != null) {
        // Index of the time window the event falls into
        val windowId = floor(we.doubleValue(event.valueAt(we.timestampPath)).toLong().toDouble() / windowSize)

        CRDTState(
            AlgebraNode(
                calculation = (patchResult.node().value() as AlgebraNode?)?.calculation,
                payload = NodePayload.Group(
                    value = CRDTGroup.UniqueLimit(
                        maxOpens = 1,
                        limitPerKey = null,
                        groupMap = mapOf(NodeKey(windowId) to CRDTState(valueMap = mapOf(uuid.toString() to patchResult.contents())))
                    )
                ),
                null
            )
        )
      } else
        null
    } else
      null
  }
}
