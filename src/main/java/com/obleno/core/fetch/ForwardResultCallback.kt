/*
 * Narrows the generic four-argument fetch result to typed ads and extras, and reduces the info
 * pair to its string first element before forwarding.
 */
package com.obleno.core.fetch

import ad.module.AdDataForModules

class ForwardResultCallback(
    private val callback: (List<AdDataForModules>?, Map<Int, List<String>>?, Error?, String?) -> Unit
) : (List<*>?, Map<*, *>?, Error?, Pair<String, *>?) -> Unit {
    override fun invoke(
        playlist: List<*>?,
        extras: Map<*, *>?,
        error: Error?,
        info: Pair<String, *>?
    ) {
        if (playlist != null) {
            @Suppress("UNCHECKED_CAST")
            callback.invoke(playlist as List<AdDataForModules>, extras as Map<Int, List<String>>?, null, info?.first)
        } else {
            // On failure any extras are dropped and the error passes through, while the info
            // string is kept on both paths.
            callback.invoke(null, null, error, info?.first)
        }
    }
}
