package com.obleno.core.fetch

import adrequest.AdRequestConfig
import com.ad.core.adFetcher.AdRequestConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.f1_2
import kotlinx.coroutines.launch

class LaunchFetchCoroutine(
    private val fetcher: AdRequestConnection,
    private val config: AdRequestConfig,
    private val callback: (List<*>?, Map<*, *>?, Error?, Pair<String, *>?) -> Unit
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Launches fire-and-forget in a new scope and returns true at once, before the fetch
        // finishes.
        CoroutineScope(f1_2.e()).launch(block = FetchCoroutine(fetcher, config, callback))
        return true
    }
}
