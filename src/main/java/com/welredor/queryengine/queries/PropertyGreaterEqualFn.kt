/*
 * Inclusive a >= b on doubles; equal values like 2.0 and 2.0 pass.
 */
package com.welredor.queryengine.queries

internal val PropertyGreaterEqualFn: (a: Double, b: Double) -> Boolean = { a, b -> a >= b }
