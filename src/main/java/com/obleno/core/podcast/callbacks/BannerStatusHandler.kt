/*
 * Inspects a companion banner response and reports the outcome to the podcast manager before
 * passing it to the session callback. A status code read from a banner status response header
 * picks the path. Code 0 reports success and passes the response through. Any other code logs an
 * error, reports a failure carrying the code, and hands the callback an AFR_ERROR failure instead.
 * A result with no headers or no such header counts as a success.
 */
package com.obleno.core.podcast.callbacks

import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.core.podcast.OblenoAdPodcastManager
import ad.companion.CompanionAdHandler
import resources.ApiResponse

internal class BannerStatusHandler(
    private val manager: OblenoAdPodcastManager,
    private val sessionId: String,
    private val adId: String,
    private val callback: SessionUpdateHandler
) : (DataResult<ApiResponse, SDKError>) -> Unit {

    override fun invoke(resultIO: DataResult<ApiResponse, SDKError>) {
        val handled = resultIO.success?.responseHeaders?.let { headers ->
            headers["X-ObleNo-Banner-Status-Code"]?.let { list ->
                val statusCode = list[0].toInt()
                // Sent with every failure report; for example, a header value of "1" gives
                // {statusCode=1}.
                val params = mapOf("statusCode" to statusCode)

                when (statusCode) {
                    0 -> {
                        manager.reportCompanionSuccess(sessionId, adId, manager.currentAd())
                        callback.invoke(resultIO)
                    }
                    1 -> {
                        CompanionAdHandler.controller.e(Error("Companion size mismatch"))
                        manager.reportCompanionFailure(sessionId, adId, manager.currentAd(), params)
                        callback.invoke(DataResult.Failure(SDKError.createError(SDKError.SDKErrorCode.AFR_ERROR)))
                    }
                    else -> {
                        CompanionAdHandler.controller.e(Error("Companion unknown error - error code: $statusCode"))
                        manager.reportCompanionFailure(sessionId, adId, manager.currentAd(), params)
                        callback.invoke(DataResult.Failure(SDKError.createError(SDKError.SDKErrorCode.AFR_ERROR)))
                    }
                }
                // true marks the header as consumed, so the fallback below is skipped.
                true
            } ?: false
        } ?: false

        if(!handled) {
            // no banner status header: the result is passed on as it is
            manager.reportCompanionSuccess(sessionId, adId, manager.currentAd())
            callback.invoke(resultIO)
        }
    }

}
