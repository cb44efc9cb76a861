package com.obleno.core.notify

import kotlinx.coroutines.CoroutineScope

/**
 * Invokes a coroutine suspend‐block inside a CoroutineScope.
 */
internal suspend inline fun CoroutineScope.runScopedBlock(
    block:  suspend (CoroutineScope) -> Any?
): Any? {

    // The block gets this scope as its argument, and its result passes through unchanged.
    return block.invoke(this)
}
