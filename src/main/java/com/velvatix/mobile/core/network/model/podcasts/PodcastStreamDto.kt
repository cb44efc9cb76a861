/*
 * Holds a stream's URL and its duration, which is kept as text rather than a number.
 */
package com.velvatix.mobile.core.network.model.podcasts

data class PodcastStreamDto(
    val url: String,
    val duration: String
)
