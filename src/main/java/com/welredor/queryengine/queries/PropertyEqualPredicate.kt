/*
 * Tests an event's property at propertyPath for equality with query literal n, converting it by
 * n's kind.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3
import com.welredor.queryengine.interpreter.QJson

@Suppress("FunctionName")
internal fun <P> Equal(
        propertyPath: List<String>,
        n: QJson.QValue,
        predicates: Predicates<P>
): (Event3?) -> Boolean =
        {
            if (it == null) { false } else {
                // A null event gives false even for QNull; for a QString abc, a property whose
                // asString yields abc matches.
                val p = it.getProperty<P>(propertyPath);
                when (n) {
                    is QJson.QValue.QString -> { predicates.asString(p) == n.unboxValue() }
                    is QJson.QValue.QDouble -> { predicates.asNumber(p) == n.unboxValue() }
                    is QJson.QValue.QLong -> { predicates.asNumber(p) == n.unboxValue() }
                    is QJson.QValue.QBoolean -> { predicates.asBoolean(p) == n.unboxValue() }
                    is QJson.QValue.QNull -> { p == null }
                    else -> {
                        // Unsupported kinds throw when the predicate is evaluated, not when Equal
                        // builds it.
                        throw IllegalArgumentException("invalid property type when comparing properties [$n]")
                    }
                }
            }
        }
