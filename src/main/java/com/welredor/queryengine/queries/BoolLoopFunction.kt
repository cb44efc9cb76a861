/*
 * Delegates to Predicates.boolLoopRun with the stored functions, the short-circuit flag and the
 * argument.
 */
package com.welredor.queryengine.queries

internal class BoolLoopFunction(
    private val fs: List<*>,
    private val shortCircuit: Boolean
) : (Any?) -> Boolean {
    override operator fun invoke(p1: Any?): Boolean = Predicates.boolLoopRun(fs, shortCircuit, p1)
}
