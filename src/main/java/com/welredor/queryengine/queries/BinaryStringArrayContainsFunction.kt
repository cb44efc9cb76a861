/*
 * Matches an event whose property at path ps, read as a string, is found in hashSet.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3

internal class BinaryStringArrayContainsFunction(
    private val ps: List<*>,
    private val predicates: Predicates<*>,
    private val hashSet: Set<String>
) : (Event3?) -> Boolean {
    override operator fun invoke(e: Event3?): Boolean {
        val propValue = e?.getProperty(ps)
        val strPropValue = propValue?.let { predicates.stringValueOf(it) }
        // A missing event, property or string form gives false.
        return strPropValue?.let { predicates.hashSetContains(it, hashSet) } ?: false
    }
}
