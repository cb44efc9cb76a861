/*
 * Evaluates to a configured value. evaluate ignores the accumulated query state, passes path,
 * alias, distinct and defaultValue to we.lookupConfiguredValue, and wraps what it returns with
 * resultValueOf.
 */
package com.welredor.queryengine.queries

internal class ConfiguredQuery(
    override val monoid: Monoid,
    override val delta: Delta,
    private val we: Queries,
    private val path: String,
    private val alias: String,
    private val distinct: Boolean,
    private val defaultValue: String
) : Query2 {
  override fun evaluate(effect: QueryEffect, queryState: Any?): ResultValue =
      resultValueOf(we.lookupConfiguredValue(effect, path, alias, distinct, defaultValue))
}
