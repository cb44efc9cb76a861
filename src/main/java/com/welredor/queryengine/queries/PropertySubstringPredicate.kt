/*
 * Case-insensitive search of an item's text for sub; Err matches server ERROR, and null gives
 * false.
 */
package com.welredor.queryengine.queries

@Suppress("FunctionName")
internal fun <P> Substring(sub: String?, predicates: Predicates<P>): (P?) -> Boolean =
    { p ->
        sub?.let { predicates.asString(p)?.contains(it, ignoreCase = true) } ?: false
    }
