/*
 * Tests a value against a parsed literal, using predicates to convert the value to the literal's
 * kind before comparing.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QJson

internal class IsEqualFunction(
    private val literal: QJson.QValue,
    private val predicates: Predicates<*>
) : (Any?) -> Boolean {
    /**
     * Each literal kind uses its own conversion, but QNull compares the raw value with no
     * conversion.
     */
    override operator fun invoke(p1: Any?): Boolean = when (val e = literal) {
        is QJson.QValue.QString -> predicates.stringValueOf(p1) == e.unboxValue()
        is QJson.QValue.QDouble -> predicates.numberValueOf(p1) == e.unboxValue()
        is QJson.QValue.QLong -> predicates.numberValueOf(p1) == e.unboxValue()
        is QJson.QValue.QBoolean -> predicates.booleanValueOf(p1) == e.unboxValue()
        is QJson.QValue.QNull -> p1 == null
    }
}
