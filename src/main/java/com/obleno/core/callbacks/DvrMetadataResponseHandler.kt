/*
 * Turns the DVR metadata request result into a Result for the caller's callback. A success with a
 * parseable body becomes a DvrMetadataDelivery. A success that cannot be parsed becomes an inline
 * IllegalStateException failure. Any other result becomes a DvrMetadataErrorDelivery.
 */
package com.obleno.core.callbacks

import com.ad.core.streaming.BelmeFenDVRMetadata
import com.ad.core.utils.phone.DataResult
import com.obleno.core.streaming.OblenoBelmeFenManager
import resources.ApiResponse
import kotlin.Unit

/**
 * Callback handling the [BelmeFenDVRMetadata] request result.
 */
internal class DvrMetadataResponseHandler(
    private val manager: OblenoBelmeFenManager,
    private val callback: Function1<Result<BelmeFenDVRMetadata>, Unit>
) : (Any?) -> Any {
    override fun invoke(item: Any?): Any {
        val result = item as DataResult<*, *>
        // A success whose body is absent or does not parse reports a failure to callback.
        if (result is DataResult.Success<*, *>) {
            // A null ApiResponse skips parse entirely and leaves dvrMetadata null, which takes the
            // failure branch below.
            val dvrMetadata = (result.success as ApiResponse?)?.let { response ->
                BelmeFenDVRMetadata.parse(response.rawBody ?: "")
            }
            if (dvrMetadata != null) {
                // All outcomes reach callback only through manager.dispatcher.
                manager.dispatcher.dispatch(
                    DvrMetadataDelivery(
                        callback,
                        dvrMetadata
                    )
                )
            } else {
                manager.dispatcher.dispatch {
                    callback(Result.failure(IllegalStateException("DVR metadata response could not be parsed")))
                }
            }
        } else {
            // Any result that is not a Success takes this branch, whatever its failure value
            // holds.
            manager.dispatcher.dispatch(
                DvrMetadataErrorDelivery(
                    callback,
                    result
                )
            )
        }

        return Unit
    }
}
