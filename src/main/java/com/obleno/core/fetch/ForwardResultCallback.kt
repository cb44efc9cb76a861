package com.obleno.core.fetch

class ForwardResultCallback(
    private val callback: (List<*>?, Map<*, *>?, Error?, String?) -> Unit
) : (List<*>?, Map<*, *>?, Error?, Pair<String, *>?) -> Unit {
    override fun invoke(
        playlist: List<*>?,
        extras: Map<*, *>?,
        error: Error?,
        info: Pair<String, *>?
    ) {
        // Only the key of info is forwarded; extras are dropped whenever playlist is null.
        if (playlist != null) {
            callback.invoke(playlist, extras, null, info?.first)
        } else {
            callback.invoke(null, null, error, info?.first)
        }
    }
}
