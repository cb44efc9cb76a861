/*
 * Passes only null input; any non-null value, even false, fails.
 */
package com.welredor.queryengine.queries

internal val IsNullPredicate: (Any?) -> Boolean = { it == null }
