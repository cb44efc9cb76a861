/*
 * Starts a fetch in a new coroutine scope on the Default dispatcher and returns without waiting
 * for it.
 */
package com.obleno.core.fetch

import adrequest.AdRequestConfig
import com.ad.core.adFetcher.AdRequestConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LaunchFetchCoroutine(
    private val fetcher: AdRequestConnection,
    private val config: AdRequestConfig,
    private val callback: (List<*>?, Map<*, *>?, Error?, Pair<String, *>?) -> Unit
) : () -> Boolean {
    override fun invoke(): Boolean {
        CoroutineScope(Dispatchers.Default).launch(block = FetchCoroutine(fetcher, config, callback))
        // The result is always true and reports only that the launch was issued; the fetch outcome
        // arrives later through the callback.
        return true
    }
}
