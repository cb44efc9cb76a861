/*
 * Formats a value with formatValue, and turns null into an empty string.
 */
package com.obleno.core.format

import com.ad.core.macro.internal.formatValue

public object ToStringFormatter : Function1<Any?, String> {
    override fun invoke(value: Any?): String {
        return value?.let { formatValue(it) } ?: ""
    }
}
