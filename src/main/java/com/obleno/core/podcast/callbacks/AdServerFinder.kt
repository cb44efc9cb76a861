/*
 * Returns the first companion extension whose type is exactly "AdServer", or null if none matches.
 */
package com.obleno.core.podcast.callbacks

import podcast.PodcastAdData
import vast.model.VastExtension

class AdServerFinder(private val holder: PodcastAdData): Function0<VastExtension?> {
    override fun invoke(): VastExtension? {
        return holder.adData.companions.find {
            it.type == "AdServer"
        }
    }
}
