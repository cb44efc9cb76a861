/*
 * Matches an event whose property at path ps, read as a string, is absent from hashSet.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3

internal class BinaryStringArrayNotContainsFunction(
    private val ps: List<*>,
    private val predicates: Predicates<*>,
    private val hashSet: Set<String>
) : (Event3?) -> Boolean {
    override operator fun invoke(e: Event3?): Boolean {
        val propValue = e?.getProperty(ps)
        val strPropValue = propValue?.let { predicates.stringValueOf(it) }
        // Missing values also give false, so this is not simply the contains test negated.
        return strPropValue?.let { !predicates.hashSetContains(it, hashSet) } ?: false
    }
}
