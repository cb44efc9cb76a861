/*
 * Checks that an AIS download response holds a document the VastContainer builder accepts with
 * DAAST enabled, and if so passes the raw body text to the callback. If the builder returns null,
 * or the result is not a Success, it reports an AIS error for the uri and passes null, so the
 * callback gets either the body or null.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.core.podcast.OblenoAdPodcastManager
import resources.ApiResponse
import vast.model.VastContainer

internal class VastDownloadCheckHandler (
    private val podcastManager: OblenoAdPodcastManager,
    private val uri: Uri,
    private val callback: (String?) -> Unit
) : (DataResult<ApiResponse, SDKError>) -> Unit {

    override fun invoke(result: DataResult<ApiResponse, SDKError>) {
        if (result is DataResult.Success) {
            // The ApiResponse sits in the Success result's failure property; if it is null the
            // callback is never invoked.
            result.failure?.let {
                val vast: VastContainer? = VastContainer.Builder()
                        .withXmlString(it.rawBody ?: "")
                        .withDaast(true)
                        .build()

                if (vast != null) {
                    callback(it.rawBody?: "")
                } else {
                    podcastManager.reportAisError(
                        uri.toString(),
                        "Download stopped due to an error in receiving the VAST file from AIS. In this situation the ads inserted are not monetised, that is the reason for stopping the download."
                    )
                    callback(null)
                }
            }
        } else {
            podcastManager.reportAisError(
                uri.toString(),
                "Download stopped due to an error in receiving the VAST file from AIS. In this situation the ads inserted are not monetised, that is the reason for stopping the download. / ${result.success?.message}"
            )
            callback(null)
        }
    }
}
