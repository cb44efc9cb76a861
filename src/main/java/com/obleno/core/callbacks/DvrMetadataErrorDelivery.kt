/*
 * DvrMetadataResponseHandler queues this on the manager's dispatcher for a request that did not
 * succeed. It wraps the string form of the failure value in a Throwable and passes a failed Result
 * to the callback.
 */
package com.obleno.core.callbacks

import com.ad.core.streaming.BelmeFenDVRMetadata
import com.ad.core.utils.phone.DataResult
import kotlin.Result
import kotlin.Unit

internal class DvrMetadataErrorDelivery(
    private val callback: Function1<Result<BelmeFenDVRMetadata>, Unit>,
    private val result: DataResult<*, *>
) : () -> Any {

    override fun invoke(): Any {
        callback.invoke(
            Result.failure<BelmeFenDVRMetadata>(Throwable("Request DVR metadata error: ${result.failure}"))
        )

        return Unit
    }
}
