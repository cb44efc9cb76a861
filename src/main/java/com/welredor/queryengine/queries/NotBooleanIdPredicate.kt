/*
 * True only for an explicit false; null and true both yield false.
 */
package com.welredor.queryengine.queries

internal val NotBooleanIdPredicate: (Boolean?) -> Boolean = { k -> k != null && !k }
