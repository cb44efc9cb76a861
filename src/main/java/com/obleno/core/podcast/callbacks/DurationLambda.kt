/*
 * Reads the current episode's position text and converts it with parseToDurationInDouble. Yields
 * null when there is no episode or no position.
 */
package com.obleno.core.podcast.callbacks

import com.ad.core.utils.common.extension.parseToDurationInDouble
import podcast.PodcastAdData

class DurationLambda(private val holder: PodcastAdData): Function0<Double?> {
    override fun invoke(): Double? {
        val value = holder.podcastEpisode.value?.positionValue

        return value?.let {
            parseToDurationInDouble(value)
        }
    }
}
