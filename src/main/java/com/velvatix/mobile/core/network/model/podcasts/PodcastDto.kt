/*
 * Plain data holder for one podcast: id, image URL, title and description.
 */
package com.velvatix.mobile.core.network.model.podcasts

data class PodcastDto(
    val id: String,
    val imageUrl: String,
    val title: String,
    val description: String
)
