/*
 * Turns the SMC metadata response into a processed VAST. On success, the raw body is parsed with
 * Moshi into smcModel, the manager builds a VAST container from it, and processVast runs with
 * tracking off. The resulting session reaches the callback through ManagerCallbackLambda. Each
 * failure path reports the URI to the manager and ends in the callback with a null session and the
 * same playback-stopped exception.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.common.log.LogType
import com.obleno.core.podcast.OblenoAdPodcastManager
import com.obleno.core.podcast.internal.model.smcModel
import com.squareup.moshi.Moshi
import podcast.download.AdListener
import app.logging.Logger2
import resources.ApiResponse

class SmcResponseLambda(
    private val manager: OblenoAdPodcastManager,
    private val uri: Uri,
    private val callback: (AdListener?, Exception?) -> Unit,
    private val builder: Uri.Builder
): Function1<DataResult<ApiResponse, SDKError>, Unit> {
    override fun invoke(result: DataResult<ApiResponse, SDKError>) {
        val message = "Playback stopped due to an error in receiving the Metadata file from AIS. " +
                "In this situation the ads inserted are not monetised, that is the reason for stopping the playback."
        val error = Exception(message)
        when (result) {
           is DataResult.Success -> {
                result.success?.let {
                    val jsonAdapter = Moshi.Builder().build().adapter(smcModel::class.java)
                    // A null raw body is parsed as an empty string, which Moshi rejects by
                    // throwing. It lands in this catch, so smcFile becomes null just as for
                    // malformed JSON.
                    val smcFile = try { jsonAdapter.fromJson(it.rawBody ?: "")} catch (exception: Exception) {
                       Logger2.log(
                           LogType.e,
                           "OblenoAdPodcastManager",
                           "${this.builder} not a SMC file"
                       )
                       null
                    }
                    // buildVastContainer is called even when smcFile is null. A null container
                    // sends the flow to the error branch below.
                    val container = manager.buildVastContainer(smcFile = smcFile)
                    container?.let { vast ->
                        manager.processVast(
                            container = vast,
                            tracking = false,
                            callback = ManagerCallbackLambda(callback)
                        )
                    } ?: run {
                        manager.reportError(this.uri.toString(), message)
                        callback.invoke(null, error)
                    }

                }
            }
           else -> {
               // Every non-Success result ends here. A null failure message is printed as "null"
               // in both the log and the report.
               Logger2.log(
                   LogType.e,
                   "OblenoAdPodcastManager",
                   "error fetching SMC - $error / ${result.failure?.message}"
               )
               manager.reportError(this.uri.toString(), "$error / ${result.failure?.message}")
               callback.invoke(null, error)
           }
        }
    }

}
