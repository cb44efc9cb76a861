/*
 * Reads a banner status-code header from a companion banner response to decide whether the
 * companion counts as shown. Code 0 or a missing header reports the companion as shown and passes
 * the untouched result to the ResponseBodyHandler. Any other code signals an error on
 * CompanionAdHandler.controller, reports a companion error carrying the code, and passes an
 * AFR_ERROR failure instead.
 */
package com.obleno.core.callbacks

import ad.module.AdPlayback
import ad.companion.CompanionAdHandler
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.core.streaming.OblenoBelmeFenManager
import resources.ApiResponse
import kotlin.Unit

/**
 * Callback invoked when banner status is received.
 */
internal class BannerStatusHandler(
    private val manager: OblenoBelmeFenManager,
    private val streamKey : String,
    private val adUrl:String,
    private val callback: ResponseBodyHandler
) : (Any?) -> Any {
    override fun invoke(item: Any?): Any {
        val result = item as DataResult<*, *>
        val headers = (result.success as ApiResponse?)?.responseHeaders
        // Only the first value of this header is used below.
        val bannerStatusCode = headers?.get("X-ObleNo-Banner-Status-Code")

        if (bannerStatusCode != null) {
            // The params map carries the code into reportCompanionError; the shown path does not
            // use it.
            val params = mapOf(
                "statusCode" to bannerStatusCode[0].toInt()
            )
            when (bannerStatusCode[0].toInt()) {
                0 -> {
                    manager.reportCompanionShown(streamKey, adUrl, manager.currentAdItem() as? AdPlayback)
                    callback.invoke(result)
                }
                1 -> {
                    CompanionAdHandler.controller.notifyError(Error("Companion size mismatch"))
                    manager.reportCompanionError(streamKey, adUrl, (manager.currentAdItem() as? AdPlayback), params)
                    callback.invoke(DataResult.Failure<Any, SDKError>(SDKError.create(SDKError.SDKErrorCode.AFR_ERROR)))
                }
                else -> {
                    // For example, a header value of 3 lands here with the message "Companion
                    // unknown error - error code: 3".
                    CompanionAdHandler.controller.notifyError(Error("Companion unknown error - error code: ${bannerStatusCode[0].toInt()}"))
                    manager.reportCompanionError(streamKey, adUrl, manager.currentAdItem() as? AdPlayback, params)
                    callback.invoke(DataResult.Failure<Any, SDKError>(SDKError.create(SDKError.SDKErrorCode.AFR_ERROR)))
                }
            }
        } else {
            manager.reportCompanionShown(streamKey, adUrl, manager.currentAdItem() as? AdPlayback)
            callback.invoke(result)
        }
        return Unit
    }
}
