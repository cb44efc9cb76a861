/*
 * Strict a < b on doubles, same as PropertyLessFn; NaN fails.
 */
package com.welredor.queryengine.queries

internal val PropertyLessAltFn: (a: Double, b: Double) -> Boolean = { a, b -> a < b }
