/*
 * BannerStatusHandler invokes this as its onward callback, passing either the original response or
 * an AFR_ERROR failure. A null response, a null or empty body, or an ad without an id makes it do
 * nothing.
 */
package com.obleno.core.callbacks

import app.ad.AdDetails
import com.ad.core.utils.phone.DataResult
import com.obleno.core.streaming.OblenoBelmeFenManager
import resources.ApiResponse
import kotlin.Unit

/**
 * Passes a non-empty response body to the manager for the ad's id.
 */
internal class ResponseBodyHandler(
    private val manager: OblenoBelmeFenManager,
    private val adDetails: AdDetails
) : (Any?) -> Any {
    override fun invoke(item: Any?): Any {
        val result = item as DataResult<*, *>

        (result.success as ApiResponse?)?.rawBody?.let {
            if (it.isNotEmpty()) {
                adDetails.adId?.let { adId ->
                    manager.onCompanionResponse(adId, it)
                }
            }
        }

        return Unit
    }
}
