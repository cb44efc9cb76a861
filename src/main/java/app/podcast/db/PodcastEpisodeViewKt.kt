/*
 * Maps an episode view row to the domain Episode, its date becoming publishDate and its url
 * streamUrl.
 */
package app.podcast.db

import podcast.model.Episode

fun PodcastEpisodeView.toDomain() = Episode(
    id = id,
    podcastId = podcastId,
    podcastTitle = podcastTitle,
    imageUrl = imageUrl,
    title = title,
    description = description,
    publishDate = date,
    streamUrl = url,
    position = position,
    duration = duration,
)
