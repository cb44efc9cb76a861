/*
 * Pulls a listening session id out of an ApiResponse and hands it, or null, to the callback. It
 * first looks for the listeningSessionID query parameter of the response's request url, and
 * otherwise searches the Set-Cookie header. If neither is present, it reports a session error for
 * the original uri and then passes null on.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.common.log.LogType
import com.obleno.core.podcast.OblenoAdPodcastManager
import app.logging.Logger2
import resources.ApiResponse

internal class SessionIdFetchHandler(
    private val podcastManager: OblenoAdPodcastManager,
    private val uri: Uri,
    private val callback: (String?) -> Unit
) : (DataResult<ApiResponse, SDKError>) -> Unit {

    override fun invoke(result: DataResult<ApiResponse, SDKError>) {
        // For a Success result the ApiResponse is read from its failure property; when that is
        // null the callback is never called.
        if (result is DataResult.Success) {
            result.failure?.let { response ->
                response.responseHeaders.forEach {
                    Logger2.log(
                        LogType.v,
                        "OblenoAdPodcastManager",
                        "Response Header: ${it.key} -> ${it.value}"
                    )
                }
                val parsedUri = Uri.parse(response.requestUrl)
                when {
                    // This check comes first, so a listeningSessionID in the request url wins even
                    // when a Set-Cookie header is also present.
                    parsedUri.queryParameterNames.contains("listeningSessionID") -> callback(
                        parsedUri.getQueryParameter(
                            "listeningSessionID"
                        )
                    )
                    // For example, "AISSessionId=abc; Path=/" gives "abc", since only the text
                    // between the first and second "=" is kept. An empty cookie list reports null
                    // to the callback.
                    response.responseHeaders.containsKey("Set-Cookie") -> response.responseHeaders["Set-Cookie"]
                        ?.let { cookies ->
                            // The first cookie holding an AISSessionId value is reported, or null when none has it
                            callback(
                                cookies.mapNotNull { cookie ->
                                    cookie.split(";").firstOrNull { it.startsWith("AISSessionId=") }?.split("=")?.get(1)
                                }.firstOrNull()
                            )
                        }
                    else -> {
                        podcastManager.reportSessionError(
                            uri.toString(),
                            "Fetch Session Id failed: Response is missing 'listeningSessionID' query parameter or 'Set-Cookie' header"
                        )
                        callback(null)
                    }
                }
            }
        } else {
            // Any non-Success result reports a session error with the message read from its
            // success property, then passes null to the callback.
            podcastManager.reportSessionError(
                uri.toString(),
                result.success?.message
            )
            callback(null)
        }
    }

}
