/*
 * Extracts the DVR buffer info from a metadata response, then notifies every listener through a
 * DvrBufferNotifier queued on the manager's dispatcher. Unlike DvrMetadataResponseHandler, there
 * is no caller callback. A failed request is only logged, and listeners are still notified.
 */
package com.obleno.core.callbacks

import com.ad.core.streaming.BelmeFenDVRMetadata
import com.ad.core.streaming.DvrBufferInfo
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.common.log.LogType
import com.obleno.core.streaming.OblenoBelmeFenManager
import app.logging.Logger2
import resources.ApiResponse
import kotlin.Unit
import kotlin.jvm.internal.Ref

/**
 * Callback handling the [BelmeFenDVRMetadata] request result.
 */
internal class DvrMetadataResultHandler(
    private val manager: OblenoBelmeFenManager
) : (Any?) -> Any {
    override fun invoke(item: Any?): Any {
        val result = item as DataResult<*, *>
        // The ref is shared with DvrBufferNotifier. It stays null unless a body parses into
        // metadata, so a failed request, a missing response or an unparseable body all reach
        // listeners as null.
        val ref = Ref.ObjectRef<DvrBufferInfo?>()
        if (result is DataResult.Success<*, *>) {
            (result.success as ApiResponse?)?.let { response ->
                val dvrMetadata = BelmeFenDVRMetadata.parse(response.rawBody ?: "")
                if (dvrMetadata != null) {
                    Logger2.log(LogType.DEBUG, "OblenoBelmeFenManager", "onPlayStarted dvrMetadata=${dvrMetadata} ")
                    ref.element = dvrMetadata.dvrBufferInfo
                }

            }
        } else {
            Logger2.log(
                LogType.ERROR,
                "OblenoBelmeFenManager",
                "onPlayStarted error on dvr metadata=${(result.failure as SDKError?)?.message}"
            )
        }
        // This is dispatched on every path, so listeners always hear about the buffer even when
        // nothing could be read.
        manager.dispatcher.dispatch(
            DvrBufferNotifier(
                manager,
                ref
            )
        )
        return Unit
    }
}
