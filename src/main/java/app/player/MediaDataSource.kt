/*
 * Declares the suspend lookups the player and the browse tree rely on, so every call has to be
 * made from a coroutine.
 */
package app.player

import app.duration.MediaId
import app.media.NbMedia

/**
 * What the player and the browse tree can play: the stations of a browse node, one item by its
 * parts, the last played item and saved positions (see MediaDataSourceImpl).
 */
interface MediaDataSource {
    suspend fun getCurrentMedia(): NbMedia?

    suspend fun getChildren(mediaId: MediaId, isAuto: Boolean): List<NbMedia>

    /**
     * Each single-item lookup may return null, which callers must handle.
     */
    suspend fun getLiveStation(stationId: String): NbMedia?

    suspend fun getSchedule(stationId: String, showId: String): NbMedia?

    suspend fun getEpisode(podcastId: String, episodeId: String): NbMedia?

    suspend fun getLiveGame(stationId: String, streamUrl: String): NbMedia?

    suspend fun getSavedPosition(url: String): Long?
}
