/*
 * Identity function that returns its argument unchanged, null included.
 */
package com.welredor.queryengine.queries

internal object IdFunction : (Any?) -> Any? {
    override operator fun invoke(p1: Any?) = p1
}
