/*
 * Runs as a coroutine body that delivers the final outcome of an ad request to a four-argument
 * callback. On success that is the ads and extras, otherwise an error, and the fetcher's extra
 * info goes with both.
 */
package com.obleno.core.fetch

import adrequest.AdRequestConfig
import com.obleno.common.SDKError
import kotlinx.coroutines.CoroutineScope

class AdsCompletionCoroutine(
    private val ads: List<*>,
    private val extras: Map<*, *>,
    private val callback: (List<*>?, Map<*, *>?, Error?, Pair<String, *>?) -> Unit,
    private val fetcher: AdRequestConfig,
    private val results: ArrayList<AdRequestConfig>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Either a non-empty ad list or a non-empty extras map counts as success, so zero ads with
        // one extras entry still takes this branch with a null error.
        if (ads.size > 0 || extras.size > 0) {
            callback(ads, extras, null, fetcher.extraInfo)
        } else {
            // Report the first collected request error, or NO_ADS when none was recorded
            val errors = results.mapNotNull { it.error }
            val anyError = errors.firstOrNull() ?: SDKError.Companion.create(SDKError.SDKErrorCode.NO_ADS)
            // Ads and extras are passed as null here, not as empty collections.
            callback(null, null, anyError, fetcher.extraInfo)
        }
    }
}
