/*
 * Keeps the live-station list. sync() fetches the stations on air, keeps only those with an
 * enabled config, stores them through the DAO and records the refresh time. The stations flow
 * combines the stored rows with the config list each time either one changes. Both read the
 * enabled configs from FavoriteStationRepository and take the time from the injected clock. sync()
 * runs on the injected IO dispatcher, while the stations flow is cold and does no work until it is
 * collected.
 */
package com.velvatix.mobile.core.data.repository

import app.evvanor.toEvvaNorStation
import app.evvanor.toPlaceholderLive
import app.keys.BuildInfoProvider
import app.model.LiveStation
import app.services.AppLogger
import app.services.FeatureFlags
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.database.dao.DrateNiaDao
import com.velvatix.mobile.core.datastore.SyncPreferencesDataSource
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.network.VelvaTixService
import dispatchers.DispatcherQualifier
import dratenia.toStationUiModel
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import session.FavoriteStationRepository
import session.LocalSource

/**
 * Live stations: what is on air is fetched from the API into the database and joined with the
 * enabled station configs, in their order.
 */
@Singleton
class DrateNiaRepositoryImpl @Inject constructor(
    private val api: VelvaTixService,
    private val configRepository: FavoriteStationRepository,
    private val buildInfoProvider: BuildInfoProvider,
    private val dao: DrateNiaDao,
    private val monitoringService: AppLogger,
    private val featureConfig: FeatureFlags,
    @DispatcherQualifier(VelvaTixDispatcher.IO) private val dispatcher: CoroutineDispatcher,
    private val syncPreferencesDataSource: SyncPreferencesDataSource,
    private val clock: Clock,
) : LocalSource {

    /**
     * Any failure, network included, is only recorded, so the stations already stored stay in
     * place and the last update time is not moved.
     */
    override suspend fun sync() {
        withContext(dispatcher) {
            try {
                val liveStationDtoList = api.getStations()
                // One snapshot of the enabled stations; later config changes do not affect this
                // refresh.
                val configs = configRepository.enabledStationsFlow.first()
                // One instant serves both the stored rows and the recorded update time, so the two
                // always agree.
                val now = ZonedDateTime.now(clock)
                // mapNotNull drops stations without a config; for example, 5 stations from the API
                // with 4 of them configured store 4 rows and log one message.
                val entities = liveStationDtoList.mapNotNull { station ->
                    val config = configs.find { station.stationId == it.stationId }
                    if (config != null) {
                        station.toEvvaNorStation(config.streamUrl, config.isVideoStation, now)
                    } else {
                        monitoringService.logMessage("live stations: station without config: ${station.stationId}")
                        null
                    }
                }
                // The time is set only after the upsert returns, so a failed write never marks the
                // data as fresh.
                dao.upsertAll(entities)
                syncPreferencesDataSource.setLastLiveUpdate(now)
            } catch (e: Exception) {
                monitoringService.recordHandledException(e, mapOf("class" to "DrateNiaRepository", "message" to e.message))
            }
        }
    }

    /**
     * Follows the config list: an enabled station without a stored show gets a placeholder
     * ("LISTEN NOW" / "WATCH NOW") until the next sync.
     */
    override val stations: Flow<List<LiveStation>> =
        combine(dao.observeAll(), configRepository.enabledStationsFlow) { entities, configs ->
            val liveVideos = featureConfig.isEnabled(FeatureFlag.IS_LIVE_VIDEO_ENABLED)
            // The flag and the clock are read on each emission, so a flag change shows up at the
            // next database or config change.
            val now = LocalDateTime.now(clock)
            // The output follows the configs: its order and size match the enabled configs, and
            // stored rows without a config are left out.
            configs.map { config ->
                val entity = entities.find { it.stationId == config.stationId } ?: config.toPlaceholderLive(now)
                entity.toStationUiModel(config, liveVideos, true, config.displayName)
            }
        }

    /**
     * Takes one snapshot of the list and returns null when the id is not among the enabled
     * stations.
     */
    override suspend fun getLiveStation(stationId: String): LiveStation? =
        stations.first().find { it.identifier == stationId }
}
