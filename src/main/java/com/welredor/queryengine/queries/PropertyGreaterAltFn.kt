/*
 * Strict a > b on doubles, same as PropertyGreaterFn; NaN gives false.
 */
package com.welredor.queryengine.queries

internal val PropertyGreaterAltFn: (a: Double, b: Double) -> Boolean = { a, b -> a > b }
