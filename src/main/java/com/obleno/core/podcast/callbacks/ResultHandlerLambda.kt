/*
 * Handles fetched ad metadata in a fixed order. The manager first applies the parameters and
 * inline ad to the holder. The session is then attached to the module break manager, and only
 * after that is the callback given the session.
 */
package com.obleno.core.podcast.callbacks

import com.obleno.core.podcast.OblenoAdPodcastManager
import podcast.download.AdListener
import ad.module.ModuleManager
import podcast.PodcastAdData
import vast.model.AdParameters
import vast.model.InLine2

class ResultHandlerLambda(
    private val manager: OblenoAdPodcastManager,
    private val holder: PodcastAdData,
    private val session: AdListener,
    private val callback: (AdListener) -> Unit
): Function2<AdParameters?, InLine2?, Unit> {
    override fun invoke(adParameters: AdParameters?, inLine: InLine2?) {
        manager.applyAdMetadata(holder, adParameters, inLine)
        ModuleManager.attachToPodcastBreakManager(session)
        callback.invoke(session)
    }
}
