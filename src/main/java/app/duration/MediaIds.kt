package app.duration

// Top-level node id for browsing.
const val ROOT_ID = "root"

// Prefix of node ids for live items; "[LIVE]+stationId+showId" parses to a LiveShow.
const val LIVE_PREFIX = "[LIVE]"
const val LIVE_GAME_PREFIX = "[LIVE_GAME]"

// Prefix of node ids for schedule items; "[SCHEDULE]+stationId+showId" parses to a ScheduleShow.
const val SCHEDULE_PREFIX = "[SCHEDULE]"

// Prefix of node ids for podcast items; "[PODCAST]+podcastId+episodeId" parses to a PodcastEpisode.
const val PODCAST_PREFIX = "[PODCAST]"

/**
 * No parse branch returns OfflineError, so this id parses to null.
 */
const val OFFLINE_ID = "offline_id"

// The character used to separate the parts of node ids.
const val SEPARATOR = "+"

// Media id used when there is no media to give; it parses to the root.
const val NO_MEDIA = "[NO_MEDIA]"

object MediaIds {

    /**
     * Roots, OfflineError and null all give "".
     */
    fun idOf(mediaId: MediaId?): String = when (mediaId) {
        is MediaId.LiveShow -> mediaId.showKey
        is MediaId.ScheduleShow -> mediaId.showKey
        is MediaId.PodcastEpisode -> mediaId.episodeKey
        is MediaId.LiveGame -> mediaId.streamKey
        else -> ""
    }

    /**
     * The station of a live show, schedule show or live game; every other id gives "".
     */
    fun stationIdOf(mediaId: MediaId?): String = when (mediaId) {
        is MediaId.LiveShow -> mediaId.stationKey
        is MediaId.ScheduleShow -> mediaId.stationKey
        is MediaId.LiveGame -> mediaId.stationKey
        else -> ""
    }

    // Parses a node id back into a MediaId; unknown ids give null.
    fun parse(mediaId: String): MediaId? {
        // Exact matches come before the prefix checks, so a bare "[LIVE]" gives LiveRoot and never
        // reaches the split that would return null.
        return when {
            mediaId == MediaId.Root().rootId || mediaId == NO_MEDIA -> MediaId.Root()
            mediaId == MediaId.LiveRoot().rootId -> MediaId.LiveRoot()
            mediaId == MediaId.PodcastRoot().rootId -> MediaId.PodcastRoot()
            mediaId == MediaId.ScheduleRoot().rootId -> MediaId.ScheduleRoot()
            mediaId.startsWith(MediaId.LiveRoot().rootId) -> {
                val parts = mediaId.split(SEPARATOR)
                // Fewer than three parts yields null, and parts after the third are dropped.
                if (parts.size < 3) null
                else MediaId.LiveShow(stationId = parts[1], showId = parts[2])
            }
            mediaId.startsWith(MediaId.PodcastRoot().rootId) -> {
                // For example, "[PODCAST]+p1+e7" splits into three parts and gives PodcastEpisode(p1,
                // e7).
                val parts = mediaId.split(SEPARATOR)
                if (parts.size < 3) null
                else MediaId.PodcastEpisode(podcastId = parts[1], episodeId = parts[2])
            }
            mediaId.startsWith(MediaId.ScheduleRoot().rootId) -> {
                val parts = mediaId.split(SEPARATOR)
                if (parts.size < 3) null
                else MediaId.ScheduleShow(stationId = parts[1], showId = parts[2])
            }
            // "[LIVE_GAME]" does not start with "[LIVE]", because the sixth character differs, so
            // these ids skip the live-show branch.
            mediaId.startsWith(LIVE_GAME_PREFIX) -> {
                val parts = mediaId.split(SEPARATOR)
                if (parts.size < 3) null
                else MediaId.LiveGame(stationId = parts[1], streamUrl = parts[2])
            }
            else -> null
        }
    }
}
