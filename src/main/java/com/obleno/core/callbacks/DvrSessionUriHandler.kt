/*
 * Builds a DVR playback URL from a DVR session response and starts playing it. For a parseable
 * session body, each session parameter is appended to the given uri as a query parameter. The
 * resulting string goes to manager.playDvrUrl, and the session is stored in manager.dvrSessions
 * under key. A failed request or an unparseable body is only logged, and no playback starts.
 */
package com.obleno.core.callbacks

import android.net.Uri
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.common.log.LogType
import com.obleno.core.streaming.OblenoBelmeFenManager
import com.obleno.core.streaming.internal.model.DvrSession
import app.logging.Logger2
import resources.ApiResponse
import kotlin.Unit

/**
 * Callback handling the [DvrSession] request result.
 */
internal class DvrSessionUriHandler(
    private val manager: OblenoBelmeFenManager,
    private val uri: Uri,
    private val key: String
) : (Any?) -> Any {
    override fun invoke(item: Any?): Any {
        val result = item as DataResult<*, *>
        if (result is DataResult.Success<*, *>) {
            (result.success as ApiResponse?)?.let { response ->
                val dvrSession = DvrSession.parse(response.rawBody ?: "")
                if (dvrSession != null) {
                    val builder = uri.buildUpon()

                    // Parameters are appended in the map's iteration order and existing query
                    // parameters are kept; for example, {a=1, b=2} on "...?x=0" gives
                    // "...?x=0&a=1&b=2".
                    for (entry in dvrSession.parameters.entries) {
                        builder.appendQueryParameter(entry.key, entry.value)
                    }

                    val dvrUri = builder.build().toString()

                    manager.playDvrUrl(dvrUri)
                    manager.dvrSessions.put(key, dvrSession)
                } else {
                    Logger2.log(
                        LogType.ERROR,
                        "OblenoBelmeFenManager",
                        "Play generateResponseError=${(result.failure as SDKError?)?.message}"
                    )
                }
            }
        } else {
            Logger2.log(
                LogType.ERROR,
                "OblenoBelmeFenManager",
                "Play generateResponseError=${(result.failure as SDKError?)?.message}"
            )
        }

        return Unit
    }
}
