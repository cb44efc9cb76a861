/*
 * Wraps an optional success-and-message callback so callers can invoke it without a null check;
 * with a null callback, invoking does nothing.
 */
package com.obleno.core.request

class BooleanStringCallbackAdapter(
    private val callback: ((Boolean, String) -> Unit)?
) : (Boolean, String) -> Unit {
    override fun invoke(
        success: Boolean,
        error: String
    ) {
        callback?.let { cb ->
            cb(success, error)
        }
    }
}
