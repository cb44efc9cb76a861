/*
 * Tests that a value differs from a parsed literal, using predicates to convert it to the
 * literal's kind first.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QJson

internal class IsNotEqualFunction(
    private val literal: QJson.QValue,
    private val predicates: Predicates<*>,
) : (Any?) -> Boolean {
    /**
     * QNull matches any non-null raw value; other kinds compare the converted value with the
     * literal's unboxed value.
     */
    override operator fun invoke(p1: Any?): Boolean = when (val e = literal) {
        is QJson.QValue.QString -> predicates.stringValueOf(p1) != e.unboxValue()
        is QJson.QValue.QDouble -> predicates.numberValueOf(p1) != e.unboxValue()
        is QJson.QValue.QLong -> predicates.numberValueOf(p1) != e.unboxValue()
        is QJson.QValue.QBoolean -> predicates.booleanValueOf(p1) != e.unboxValue()
        is QJson.QValue.QNull -> p1 != null
    }
}
