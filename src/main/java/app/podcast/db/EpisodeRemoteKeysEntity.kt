package app.podcast.db

import com.velvatix.mobile.core.database.model.podcasts.EpisodesRemoteKeys

/**
 * Row of episodes_remote_keys; the entity stands in core.database.model.podcasts.
 */
typealias EpisodeRemoteKeysEntity = EpisodesRemoteKeys
