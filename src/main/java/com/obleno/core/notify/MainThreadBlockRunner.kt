package com.obleno.core.notify

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Switches your block to the main thread.
 */
internal suspend fun runOnMainThread(
    block: suspend (CoroutineScope) -> Any?
): Any? {
    // Create a handler‐bound dispatcher for the UI thread
    val mainDispatcher = Handler(Looper.getMainLooper()).asCoroutineDispatcher("MainThreadHandlerDispatcher")


    // Jump into a main‐thread coroutine, then run your wrapped‐lambda
    return withContext(mainDispatcher) {
        // The caller suspends until the block finishes. The block receives the inner scope, and
        // its result is returned.
        block.invoke(this)
    }
}
