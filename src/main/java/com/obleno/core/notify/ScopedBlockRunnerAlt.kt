package com.obleno.core.notify

import kotlinx.coroutines.CoroutineScope

/**
 * Invokes a coroutine suspend‐block inside a CoroutineScope.
 */
internal suspend inline fun CoroutineScope.runScopedBlockAlt(
    block:  suspend (CoroutineScope) -> Any?
): Any?  {
    // Same as runScopedBlock: the receiver scope goes in and the block's result comes back.
    return block.invoke(this)
}
