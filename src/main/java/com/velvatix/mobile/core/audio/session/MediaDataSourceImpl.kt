/*
 * Resolves playable media for a browse tree and for resuming playback by querying station,
 * schedule, podcast and live-game sources plus two local DAOs, then converting each hit into
 * NbMedia via the app.audio.media mapping extensions. Every public method switches to the injected
 * IO dispatcher first. The TimeMapDao, keyed by content URL, supplies stored positions both for
 * resuming the last-played item and for direct position lookups.
 */
package com.velvatix.mobile.core.audio.session

import app.audio.media.episodeItem
import app.audio.media.fromMediaItem
import app.audio.media.liveGameItem
import app.audio.media.scheduleItem
import app.audio.media.showItem
import app.audio.media.toMediaItem
import app.config.ConfigRepository
import app.config.DateFormatter
import app.player.MediaDataSource
import dispatchers.DispatcherQualifier
import app.duration.MediaId
import app.media.NbMedia
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.database.dao.MediaHistoryDao
import com.velvatix.mobile.core.database.dao.TimeMapDao
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import java.time.Clock
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import session.CacheSource
import session.LocalSource
import session.NetworkSource
import session.RemoteSource
import app.model.LiveStation

class MediaDataSourceImpl @Inject constructor(
    private val liveStationRepository: LocalSource,
    private val schedulesRepository: RemoteSource,
    private val podcastsRepository: CacheSource,
    private val lastPlayedMediaDao: MediaHistoryDao,
    private val liveGamesRepository: NetworkSource,
    private val mediaPlaybackDao: TimeMapDao,
    private val ordinalDate: DateFormatter,
    private val placeholderManager: ConfigRepository,
    private val clock: Clock,
    @DispatcherQualifier(VelvaTixDispatcher.IO) private val ioDispatcher: CoroutineDispatcher,
    private val userPreferences: UserPreferencesDataSource,
) : MediaDataSource {


    /**
     * Null when nothing was last played; otherwise the entry goes through a media item carrying
     * its saved position, which stays null if none is stored for its URL.
     */
    override suspend fun getCurrentMedia(): NbMedia? = withContext(ioDispatcher) {
        lastPlayedMediaDao.getLastPlayed()?.let {
            val startPosition = mediaPlaybackDao.getById(it.contentUrl)?.position
            it.toMediaItem(startPosition).fromMediaItem()
        }
    }

    /**
     * Only LiveRoot has children, taken from the first value of the station flow; every other id
     * yields an empty list.
     */
    override suspend fun getChildren(mediaId: MediaId, isAuto: Boolean): List<NbMedia> =
        withContext(ioDispatcher) {
            if (mediaId is MediaId.LiveRoot) {
                val stations = liveStationRepository.stations.first()
                    .filter { !it.isExcluded() }.let { list ->
                        if (isAuto) {
                            // The user's default station is moved to the top of the list
                            val defaultStationId = userPreferences.userData.first().defaultStationId
                            // Builds a new list, inserting the matching station at index 0 and
                            // appending others in order: [A, B, C] with default B gives [B, A, C].
                            // With no match the order is kept; if several match, the last one met
                            // ends up first.
                            list.fold(arrayListOf<LiveStation>()) { re, station ->
                                if (station.identifier == defaultStationId) {
                                    re.add(0, station)
                                } else {
                                    re.add(station)
                                }
                                re
                            }
                        } else list
                    }

                return@withContext stations.map { it.scheduleItem() }
            } else emptyList()
        }


    override suspend fun getLiveStation(stationId: String): NbMedia? =
        withContext(ioDispatcher) {
            liveStationRepository.getLiveStation(stationId)?.scheduleItem()
        }


    override suspend fun getSchedule(stationId: String, showId: String): NbMedia? =
        withContext(ioDispatcher) {
            // Time-relative fields use the injected clock rather than the system default, so a
            // fixed clock gives a fixed "now".
            schedulesRepository.getShowById(stationId, showId)?.let { episode ->
                episode.episodeItem(ordinalDate.formatDate(episode.start), ZonedDateTime.now(clock))
            }
        }

    override suspend fun getEpisode(podcastId: String, episodeId: String): NbMedia? =
        withContext(ioDispatcher) {
            podcastsRepository.getEpisodeById(podcastId, episodeId)?.showItem()
        }

    override suspend fun getLiveGame(stationId: String, streamUrl: String) =
        withContext(ioDispatcher) {
            // A station id given as the text "null" is treated as no station
            val placeholder =
                placeholderManager.getArticle(stationId.takeUnless { it == "null" })

            // The same "null" mapping is applied as for the placeholder, so both calls see one
            // station id; the placeholder templates are used only when a game is found.
            liveGamesRepository.getLiveGame(stationId.takeUnless { it == "null" }, streamUrl)
                ?.liveGameItem(placeholder.titleTemplate, placeholder.subtitleTemplate, placeholder.artworkUri)
        }


    /**
     * Reads the same per-URL record used to resume current media; null when no position was saved.
     */
    override suspend fun getSavedPosition(url: String): Long? =
        withContext(ioDispatcher) {
            mediaPlaybackDao.getById(url)?.position
        }
}

/**
 * Video stations (watch-only) have no audio stream for the players that browse this tree.
 */
private fun LiveStation.isExcluded(): Boolean = isVideoStation
