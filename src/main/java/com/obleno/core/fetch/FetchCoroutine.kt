/*
 * Coroutine body that runs the fetcher's wrapper-chain processing for one request config, passing
 * the raw result callback through unchanged; the scope argument is not used.
 */
package com.obleno.core.fetch

import adrequest.AdRequestConfig
import com.ad.core.adFetcher.AdRequestConnection
import kotlinx.coroutines.CoroutineScope

internal class FetchCoroutine(
    private val fetcher: AdRequestConnection,
    private val config: AdRequestConfig,
    private val callback: (List<*>?, Map<*, *>?, Error?, Pair<String, *>?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fetcher.processWrapperChain(config, callback)
    }
}
