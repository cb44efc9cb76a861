/*
 * Asks AdRequestBuilder whether a wearable node is reachable and turns any Exception into null, so
 * callers see true, false or unknown.
 */
package com.obleno.core.ads

import android.content.Context
import com.google.android.gms.wearable.Node
import ad.request2.AdRequestBuilder

internal class CheckNodeCapabilityLambda(
    private val service: AdRequestBuilder,
    private val context: Context,
    private val node: Node,
) {
    suspend operator fun invoke(): Boolean? {
        return try {
            AdRequestBuilder.fetchNodeReachable(service, context, node)
        } catch (e: Exception) {
            null
        }
    }
}
