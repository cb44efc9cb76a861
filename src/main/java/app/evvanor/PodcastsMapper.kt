/*
 * Converts podcast network responses into database rows. A discovery response yields one brand
 * row, podcast summary rows and ordered cross-reference rows that link the brand to each podcast.
 * Each episode response becomes one episode row tied to a podcast id that the caller supplies.
 */
package app.evvanor

import app.podcast.db.Episode
import app.podcast.db.PodcastBrand
import app.podcast.db.PodcastDiscoveryCrossRef
import app.podcast.db.PodcastEntity
import com.velvatix.mobile.core.network.model.podcasts.PodcastEpisodesDto
import com.velvatix.mobile.core.network.model.podcasts.PodcastsDiscoveryDto
import flow.config.parseDateTime
import java.time.Duration

/**
 * orderIndex keeps each podcast's position in the response, starting at 0. The brand id is
 * lowercased here and in toPodcastBrand, so the two ids match.
 */
internal fun PodcastsDiscoveryDto.toPodcastItems(): List<PodcastDiscoveryCrossRef> =
    podcasts.mapIndexed { index, podcast ->
        PodcastDiscoveryCrossRef(
            brandId = brand.lowercase(),
            podcastId = podcast.id,
            orderIndex = index,
        )
    }

/**
 * Duration.parse expects ISO-8601 text, so PT1H2M gives 3,720,000 ms; malformed text throws
 * DateTimeParseException.
 */
internal fun PodcastEpisodesDto.toPodcastEpisode(podcastId: String): Episode =
    Episode(
        id = id,
        podcastId = podcastId,
        imageUrl = imageUrl,
        title = title,
        date = date.parseDateTime().toLocalDateTime(),
        description = description,
        url = stream.url,
        duration = Duration.parse(stream.duration).toMillis(),
    )

internal fun PodcastsDiscoveryDto.toPodcastBrand(): PodcastBrand =
    PodcastBrand(
        brandId = brand.lowercase(),
        displayName = displayName,
    )

internal fun PodcastsDiscoveryDto.toPodcastSummaries(): List<PodcastEntity> =
    podcasts.map { podcast ->
        PodcastEntity(
            id = podcast.id,
            imageUrl = podcast.imageUrl,
            title = podcast.title,
            description = podcast.description,
        )
    }
