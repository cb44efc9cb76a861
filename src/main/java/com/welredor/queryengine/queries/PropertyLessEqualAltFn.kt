/*
 * Inclusive a <= b on doubles, same as PropertyLessEqualFn.
 */
package com.welredor.queryengine.queries

internal val PropertyLessEqualAltFn: (a: Double, b: Double) -> Boolean = { a, b -> a <= b }
