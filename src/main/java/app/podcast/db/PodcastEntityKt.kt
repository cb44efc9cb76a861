/*
 * Maps a stored podcast row to the domain Podcast, copying all four fields unchanged.
 */
package app.podcast.db

import podcast.model.Podcast

fun PodcastEntity.toPodcast() = Podcast(
    id = id,
    imageUrl = imageUrl,
    title = title,
    description = description,
)
