/*
 * Tests an event's property at ps, rendered as text, against the trie lookups in fsm.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3

@Suppress("FunctionName")
internal fun <P> SearchPredicate(
    ps: List<String>,
    predicates: Predicates<P>,
    fsm: TrieLookups,
): (Event3?) -> Boolean = { event ->
    val p = event?.getProperty<P>(ps)
    val s: String? = p?.let { predicates.asString(it) }
    if (s != null) {
        predicates.matchesFsm(fsm, s)
    } else {
        // A null event, a missing property or null text all end here.
        false
    }
}
