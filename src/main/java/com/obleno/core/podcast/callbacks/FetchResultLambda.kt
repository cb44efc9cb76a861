/*
 * Reduces an ad-fetch result to the first ad's parameters and inline ad for the wrapped handler.
 * An error, a null list or an empty list all reach the handler as (null, null). The map and text
 * arguments are ignored.
 */
package com.obleno.core.podcast.callbacks

import ad.module.AdDataForModules
import vast.model.AdParameters
import vast.model.InLine2

class FetchResultLambda(private val wrapped: (AdParameters?, InLine2?) -> Unit): Function4<List<AdDataForModules>?, Map<*, *>?, Error?, String?, Unit> {
    override fun invoke(ads: List<AdDataForModules>?, map: Map<*, *>?, error: Error?, text: String?) {
        if (error == null) {
            ads?.let {
                if (it.isNotEmpty()) {
                    // Only the first ad is used; any later entries are dropped.
                    val adParams = it.firstOrNull()?.adParameters
                    val inline = it.firstOrNull()?.ad?.inLineAd
                    wrapped.invoke(adParams, inline)
                } else {
                    wrapped.invoke(null, null)
                }
            } ?: run {
                wrapped.invoke(null, null)
            }
        } else {
            wrapped.invoke(null, null)
        }
    }
}
