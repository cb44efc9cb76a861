/*
 * Forwards the stored PodcastAdData to the manager's applyAdData, together with the ad parameters
 * and inline ad, either of which may be null.
 */
package com.obleno.core.podcast.callbacks

import com.obleno.core.podcast.OblenoAdPodcastManager
import podcast.PodcastAdData
import vast.model.AdParameters
import vast.InLine

internal class ContentResponseHandler(
    private val loader: PodcastAdData,
    private val podcastManager: OblenoAdPodcastManager
) : (AdParameters?, InLine?) -> Unit {

    override fun invoke(adParameters: AdParameters?, inline: InLine?) {
        podcastManager.applyAdData(loader, adParameters, inline)
    }
}
