/*
 * Models browse-tree node ids. The four root variants carry fixed default id strings, the item
 * variants carry two private keys exposed through getters, and the error variant carries a default
 * id. MediaIds.parse matches node ids against the root defaults and splits prefixed ids on "+"
 * into the keys of the item variants.
 */
package app.duration

sealed interface MediaId {
    data class Root(private val id: String = "root") : MediaId {
        val rootId: String get() = id
    }

    /**
     * This default is also the prefix MediaIds.parse checks for live-show ids, so changing it
     * changes which ids parse as LiveShow.
     */
    data class LiveRoot(private val id: String = "[LIVE]") : MediaId {
        val rootId: String get() = id
    }

    data class PodcastRoot(private val id: String = "[PODCAST]") : MediaId {
        val rootId: String get() = id
    }

    data class ScheduleRoot(private val id: String = "[SCHEDULE]") : MediaId {
        val rootId: String get() = id
    }

    data class LiveShow(
        private val stationId: String,
        private val showId: String,
    ) : MediaId {
        val showKey: String get() = showId
        val stationKey: String get() = stationId
    }

    data class ScheduleShow(
        private val stationId: String,
        private val showId: String,
    ) : MediaId {
        val showKey: String get() = showId
        val stationKey: String get() = stationId
    }

    data class PodcastEpisode(
        private val podcastId: String,
        private val episodeId: String,
    ) : MediaId {
        val episodeKey: String get() = episodeId
        val podcastKey: String get() = podcastId
    }

    data class LiveGame(
        private val stationId: String,
        private val streamUrl: String,
    ) : MediaId {
        val stationKey: String get() = stationId
        val streamKey: String get() = streamUrl
    }

    data class OfflineError(
        private val id: String = "offline_id",
    ) : MediaId {
        val errorId: String get() = id
    }
}
