package app.reel

import app.model.Reel

/**
 * Drops dateUpdated and pageFetchedFrom; thumbnailImage becomes the model's thumbnailUrl.
 */
internal fun ReelEntity.toModel(): Reel = Reel(
    id = id,
    title = title,
    videoUrl = videoUrl,
    thumbnailUrl = thumbnailImage,
    stationId = stationId
)
