/*
 * Forms a tree of fetches for one ad request. Each node points to the node whose wrapper led to it
 * and lists the nodes for the ads its response held. Walking from any node with configs or chain
 * gives that node and everything below it, in depth-first order.
 */
package adrequest

import ad.data.AdDataImpl
import com.ad.core.adFetcher.AdOrErrorsResult
import com.obleno.common.SDKError

/**
 * One fetch of an ad request's wrapper chain: what it got back (an ad or VAST errors, or an
 * error), the config whose wrapper led to it, and the configs of the ads its response held.
 */
class AdRequestConfig {
    var parent: AdRequestConfig? = null
    var result: AdOrErrorsResult? = null
    var error: SDKError? = null
    var children: List<AdRequestConfig>? = null

    /** Set when the ad of this config was already made into ad data. */
    var adData: AdDataImpl? = null

    /** The VAST body of this fetch and the response headers. */
    var bodyAndHeaders: Pair<String, Map<String?, List<String>>>? = null

    /** The body (first) and headers of the response the request started with. */
    val extraInfo: Pair<String, *>?
        get() = bodyAndHeaders

    /** This config and all configs below it, each parent before its children, in ad order. */
    val configs: ArrayList<AdRequestConfig>
        get() {
            // A new list on each read, so changes to it do not affect the tree.
            val all = ArrayList<AdRequestConfig>()
            fun visit(config: AdRequestConfig) {
                all.add(config)
                // A null children list counts as a leaf. For example, root A with children B and
                // C, where B has child D, gives A, B, D, C.
                config.children?.forEach { visit(it) }
            }
            visit(this)
            return all
        }

    /** The configs in the order their ads play (the same depth-first order as [configs]). */
    val chain: List<AdRequestConfig>
        get() = configs
}
