/*
 * Formats a (name, fraction) pair such as ("x", 0.456f) as 'x': 45%, truncating toward zero.
 */
package com.obleno.interactiveadinternal.format

internal object ProgressLabelFormatter : (Pair<String, Float>) -> CharSequence {
    override fun invoke(it: Pair<String, Float>): CharSequence = "'${it.first}': ${(it.second * 100).toInt()}%"
}
