/*
 * Matches an item whose text form equals literal exactly, case-sensitive.
 */
package com.welredor.queryengine.queries

@Suppress("FunctionName")
internal fun <P> ContainsLitRefItem(
        predicates: Predicates<P>,
        literal: String
): (P?) -> Boolean =
        { predicates.asString(it) == literal }
