package app.podcast.db

import com.velvatix.mobile.core.database.model.podcasts.EpisodesEntity

/**
 * Row of the Episodes table; the entity stands in core.database.model.podcasts.
 */
typealias Episode = EpisodesEntity
