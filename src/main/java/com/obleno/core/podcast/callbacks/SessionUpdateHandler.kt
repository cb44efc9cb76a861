/*
 * Copies the raw body of a session update into the loader's ad data and tells the manager's ad
 * listener, if one is set, through onAdDataReady.
 */
package com.obleno.core.podcast.callbacks

import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.core.podcast.OblenoAdPodcastManager
import podcast.PodcastAdData
import resources.ApiResponse

internal class SessionUpdateHandler(
    private val loader: PodcastAdData,
    private val podcastManager: OblenoAdPodcastManager
) : (DataResult<ApiResponse, SDKError>) -> Unit {

    override fun invoke(result: DataResult<ApiResponse, SDKError>) {
        if (result is DataResult.Success) {
            // Only a non-empty raw body is kept. Error results, null responses and empty bodies
            // change nothing and notify no one.
            result.failure?.rawBody?.takeIf { it.isNotEmpty() }?.let {
                loader.adData.xmlString = it
                podcastManager.adListener?.onAdDataReady(loader)
            }
        }
    }

}
