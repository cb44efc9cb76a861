package com.obleno.sdk.init

/** Invokes the caller's completion [callback] once initialization has finished. */
internal class CallbackInvoker(private val callback: () -> Unit) {
    /**
     * Runs on the caller's dispatcher. The initializer switches to Main before calling this.
     */
    suspend fun invoke() {
        callback()
    }
}
