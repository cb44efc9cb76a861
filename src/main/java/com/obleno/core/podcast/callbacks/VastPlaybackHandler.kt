/*
 * Turns an AIS playback response into a VastContainer with DAAST enabled and asks the manager to
 * play its ads. When playback succeeds, the result comes back through a PlayerCallbackAdapter, so
 * the callback sees a null exception. An unbuildable container or an error result instead reports
 * an AIS error and passes the shared exception with a null listener.
 */
package com.obleno.core.podcast.callbacks

import android.net.Uri
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.core.podcast.OblenoAdPodcastManager
import podcast.download.AdListener
import resources.ApiResponse
import vast.model.VastContainer

class VastPlaybackHandler (
    private val podcastManager: OblenoAdPodcastManager,
    private val uri: Uri,
    private val callback: (AdListener?, Exception?) -> Unit
) : (DataResult<ApiResponse, SDKError>) -> Unit {

    override fun invoke(result: DataResult<ApiResponse, SDKError>) {
        // One exception is built up front and used by both failure paths.
        val e = Exception("Playback stopped due to an error in receiving the VAST file from AIS. In this situation the ads inserted are not monetised, that is the reason for stopping the playback.")
        if (result is DataResult.Success) {
            // The ApiResponse is read from the Success result's failure property; if it is null,
            // neither playback nor the callback happens.
            result.failure?.let {
                podcastManager.playVastAds(
                    container = VastContainer.Builder()
                        .withXmlString(it.rawBody ?: "")
                        .withDaast(true)
                        .build() ?: run {
                        podcastManager.reportAisError(
                            uri.toString(),
                            "Playback stopped due to an error in receiving the VAST file from AIS. In this situation the ads inserted are not monetised, that is the reason for stopping the playback."
                        )
                        callback(null, e)
                        // Leaves the let block, so playVastAds is never called when the builder
                        // returns null.
                        return@let
                    },
                    isFromAis = true,
                    callback = PlayerCallbackAdapter(callback)
                )
            }
        } else {
            podcastManager.reportAisError(
                uri.toString(),
                "Playback stopped due to an error in receiving the VAST file from AIS. In this situation the ads inserted are not monetised, that is the reason for stopping the playback. / ${result.success?.message}"
            )
            callback(null, e)
        }
    }
}
