/*
 * Strict a < b on doubles; equal values and any NaN fail.
 */
package com.welredor.queryengine.queries

internal val PropertyLessFn: (a: Double, b: Double) -> Boolean = { a, b -> a < b }
