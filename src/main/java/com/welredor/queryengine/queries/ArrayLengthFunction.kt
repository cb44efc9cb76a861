package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3

internal class ArrayLengthFunction(
    private val propertyPath: List<*>,
    private val predicates: Predicates<*>,
    private val elementFilter: (Any?) -> Any?,
    private val wrapResult: (Int) -> Any?
) : (Event3) -> Any? {
    override operator fun invoke(event: Event3): Any? {
        // A missing property or a value not read as a list counts as length 0, as does wrapResult returning
        // null.
        return event
            .findProperty(propertyPath)
            ?.let { predicates.listValueOf(it, elementFilter) }
            ?.size
            ?.let { wrapResult(it) }
            ?: wrapResult(0)
    }
}
