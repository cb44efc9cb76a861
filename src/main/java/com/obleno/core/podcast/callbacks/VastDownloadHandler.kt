/*
 * Parses the raw body of the response as JSON with a Moshi adapter for smcModel and lets the
 * manager's convertSmcToVast build the container. The container's xml is logged at verbose level
 * before it is handed on. A parse failure is only logged, so convertSmcToVast can receive null,
 * and a null container or an error result reports an AIS error for the uri.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.common.log.LogType
import com.obleno.core.podcast.OblenoAdPodcastManager
import com.obleno.core.podcast.internal.model.smcModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import app.logging.Logger2
import resources.ApiResponse
import vast.model.VastContainer

/**
 * Converts the SMC body of an AIS response for a download into a VAST container
 * and hands it to the callback, or null on failure.
 */

internal class VastDownloadHandler (
    private val podcastManager: OblenoAdPodcastManager,
    private val uri: Uri,
    private val callback: (VastContainer?) -> Unit,
    private val builder: Uri.Builder
    ): (DataResult<ApiResponse, SDKError>) -> Unit {

    override fun invoke(result: DataResult<ApiResponse, SDKError>) {
        if (result is DataResult.Success) {
            result.failure?.let {
                // A new Moshi instance and adapter are built for every response.
                val smcAdapter: JsonAdapter<smcModel> = Moshi.Builder().build().adapter(smcModel::class.java)

                var vastSmc: smcModel? = null
                try {
                    // fromJson can also return null without throwing, and that null reaches
                    // convertSmcToVast the same way as a parse failure does.
                    vastSmc = smcAdapter.fromJson(it.rawBody ?: "")
                } catch (e: Exception) {
                    // The log names the builder, not the uri, and the exception itself is neither
                    // logged nor rethrown.
                    Logger2.log(
                        LogType.e,
                        "OblenoAdPodcastManager",
                        "$builder not a SMC file"
                    )
                }
                val vast = podcastManager.convertSmcToVast(vastSmc)

                if (vast != null) {
                    Logger2.log(
                        LogType.v,
                        "OblenoAdPodcastManager",
                        "Vast string " + vast.xmlString
                    )
                    callback(vast)
                } else {
                    podcastManager.reportAisError(
                        uri.toString(),
                        "Download stopped due to an error in receiving the VAST file from AIS. In this situation the ads inserted are not monetised, that is the reason for stopping the download."
                    )
                    callback(null)
                }
            }
        } else {
            // The error text ends with the message read from the non-Success result's success
            // property, which may be null.
            podcastManager.reportAisError(
                uri.toString(),
                "Download stopped due to an error in receiving the VAST file from AIS. In this situation the ads inserted are not monetised, that is the reason for stopping the download. / ${result.success?.message}"
            )
            callback(null)
        }
    }
}
