package dsl

import annotations.BuilderMarker
import annotations.FunctionMarker

/**
 * Takes a configuration block for an [AhoCorasickAutomaton]; the block is never invoked.
 */
@SinceKotlin("1.3")
@Experimental
@BuilderMarker
@FunctionMarker
public inline fun build(builder: AhoCorasickAutomaton.() -> Unit) {
}
