/*
 * Inclusive a >= b on doubles, same as PropertyGreaterEqualFn; 2.0, 2.0 passes.
 */
package com.welredor.queryengine.queries

internal val PropertyGreaterEqualAltFn: (a: Double, b: Double) -> Boolean = { a, b -> a >= b }
