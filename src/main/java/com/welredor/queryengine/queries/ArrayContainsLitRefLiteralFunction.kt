/*
 * Tests string equality against a fixed literal; a value with no string form never matches.
 */
package com.welredor.queryengine.queries

internal class ArrayContainsLitRefLiteralFunction(
  private val predicates: Predicates<*>,
  private val literal: String
) : (Any?) -> Boolean {
  override operator fun invoke(p1: Any?): Boolean = predicates.stringValueOf(p1) == literal
}
