/*
 * Supplies the current episode's companion zone id, or null when no episode value is set.
 */
package com.obleno.core.podcast.callbacks

import podcast.PodcastAdData

class AdMetadataLambda(private val holder: PodcastAdData) : Function0<String?> {
    override fun invoke(): String? {
        return holder.podcastEpisode.value?.companionZoneIdValue
    }
}
