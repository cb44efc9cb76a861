/*
 * Pushes the given value to the manager for each ad in the session, paired with its list index.
 * The Boolean argument is not used.
 */
package com.obleno.core.podcast.callbacks

import com.obleno.core.podcast.OblenoAdPodcastManager
import podcast.download.AdListener

class TrackingSetupLambda(
    private val session: AdListener,
    private val manager: OblenoAdPodcastManager
): Function2<String?, Boolean, Unit> {
    override fun invoke(value: String?, flag: Boolean) {
        session.ads.forEachIndexed { index, adData ->
            manager.updateEpisodeAd(index, adData, value)
        }
    }
}
