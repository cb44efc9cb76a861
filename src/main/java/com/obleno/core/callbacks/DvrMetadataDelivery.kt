/*
 * Task that hands already-parsed DVR metadata to the caller's callback as a successful Result;
 * DvrMetadataResponseHandler queues it on the manager's dispatcher.
 */
package com.obleno.core.callbacks

import com.ad.core.streaming.BelmeFenDVRMetadata
import kotlin.Result
import kotlin.Unit

internal class DvrMetadataDelivery(
    private val callback: Function1<Result<BelmeFenDVRMetadata>, Unit>,
    private val metadata: BelmeFenDVRMetadata
) : () -> Any {

    override fun invoke(): Any {
        callback.invoke(Result.success(metadata))
        return Unit
    }
}
