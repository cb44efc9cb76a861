package com.velvatix.mobile.core.audio.session

import audio.episodeItem
import audio.fromMediaItem
import audio.liveGameItem
import audio.scheduleItem
import audio.showItem
import audio.toMediaItem
import app.config.ConfigRepository
import app.config.DateFormatter
import datasource.MediaDataSource
import dispatchers.DispatcherQualifier
import app.duration.MediaId
import media.PlayableMedia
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
     * Returns null when there is no play history.
     */
    override suspend fun getLastPlayedMedia(): PlayableMedia? = withContext(ioDispatcher) {
        lastPlayedMediaDao.getLastPlayed()?.let {
            // The resume position is keyed by the last-played item's content URL. A missing record
            // passes null as the start position.
            val startPosition = mediaPlaybackDao.getById(it.contentUrlAlias)?.positionAlias
            it.toMediaItem(startPosition).fromMediaItem()
        }
    }

    override suspend fun getPlaylistById(mediaId: MediaId, isAuto: Boolean): List<PlayableMedia> =
        withContext(ioDispatcher) {
            // Any id other than the live root gives an empty playlist.
            if (mediaId is MediaId.LiveRoot) {
                // Only the first emission of the station flow is used. Excluded stations are
                // dropped before reordering, so an excluded default station is never promoted.
                val stations = liveStationRepository.getStations(isAuto).first()
                    .filter { !it.isExcluded() }.let { list ->
                        if (isAuto) {
                            // The user's default station is moved to the top of the list
                            val defaultStationId = userPreferences.getUserData().first().defaultStationIdValue
                            // Each match is inserted at index 0 and the rest keep their order, so
                            // [A, B, C] with default B gives [B, A, C]. With no match the order is
                            // unchanged, and several matches end up in reverse order.
                            list.fold(arrayListOf<LiveStation>()) { re, station ->
                                if (station.stationId == defaultStationId) {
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


    override suspend fun getLiveMedia(stationId: String): PlayableMedia? =
        withContext(ioDispatcher) {
            liveStationRepository.getLiveStation(stationId).scheduleItem()
        }


    override suspend fun getShowMedia(stationId: String, showId: String): PlayableMedia? =
        withContext(ioDispatcher) {
            // The injected clock supplies "now", so tests can fix the time.
            schedulesRepository.getEpisodeData(stationId, showId)?.let { episode ->
                episode.episodeItem(ordinalDate.formatDate(episode.date), ZonedDateTime.now(clock))
            }
        }

    override suspend fun getPodcastMedia(podcastId: String, episodeId: String): PlayableMedia? =
        withContext(ioDispatcher) {
            podcastsRepository.getEpisode(podcastId, episodeId)?.showItem()
        }

    override suspend fun getLiveGame(stationId: String, streamUrl: String) =
        withContext(ioDispatcher) {
            // A station id given as the text "null" is treated as no station
            val placeholder =
                placeholderManager.getArticle(stationId.takeUnless { it == "null" })

            // The same "null" normalisation must match the placeholder lookup. Returns null when
            // no game is found.
            liveGamesRepository.getLiveGame(stationId.takeUnless { it == "null" }, streamUrl)
                ?.liveGameItem(placeholder.title, placeholder.subtitle, placeholder.artwork)
        }


    override suspend fun getMediaPositionByUrl(url: String): Long? =
        withContext(ioDispatcher) {
            // Null means no position has been stored for this URL.
            mediaPlaybackDao.getById(url)?.positionAlias
        }
}
