/*
 * Keeps a local station table in step with a remote station list and exposes it as flows for the
 * UI. refresh fetches stations from the service, keeps only those that have an entry in the
 * config's enabled list, and stores them through the DAO. Each flow property combines the stored
 * rows with that same enabled list, so it re-emits whenever either source changes.
 */
package com.zensario.tsliveen.ui.evvanor.repository

import com.newrelic.agent.android.NewRelic
import com.zensario.tsliveen.utils.times
import com.wd.mobile.core.data.live.local.asEntity
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.api.DrateNiaService
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.appmetadata.entity.FeatureFlag
import com.wd.mobile.core.domain.common.ConfigRepository
import com.wd.mobile.core.domain.common.PlaceholderManager
import com.wd.mobile.core.domain.live.LiveStation
import com.wd.mobile.core.domain.live.LiveStationRepository
import com.wd.mobile.core.domain.live.toLiveStation
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.player.media.data.LiveStationDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DrateNiaRepositoryImpl @Inject constructor(
    private val api: DrateNiaService,
    internal val configRepository: ConfigRepository,
    private val placeholderManager: PlaceholderManager,
    private val dao: LiveStationDao,
    private val featureConfig: FeatureConfig,
    @Dispatcher(WirelessDispatcher.IO) private val dispatcher: CoroutineDispatcher
) : LiveStationRepository {
    /**
     * Runs on the injected IO dispatcher, so callers may invoke it from the main thread.
     */
    override suspend fun refresh() {
        withContext(dispatcher) {
            try {
                val liveStationDtoList = api.getStations()
                // Takes one snapshot of the enabled list, so config changes made during the fetch
                // are not seen.
                val drateNia = configRepository.enabledDrateNia.first()
                val asEntity = liveStationDtoList
                    .mapNotNull { station ->
                        val placeholder = drateNia.find { station.stationId == it.stationId }
                        // The stream URL is taken from the matching config entry rather than from
                        // the fetched station.
                        if (placeholder != null) {
                            station.asEntity(streamUrl = placeholder.streamUrl)
                        } else {
                            NewRelic.logError("refresh function: station without placeholder: ${station.stationId}")
                            null
                        }
                    }
                // Only matched stations are inserted, so a station without a config entry never
                // reaches the table.
                dao.insertAll(asEntity)
            } catch (e: Exception) {
                // Any failure is recorded and swallowed, so callers never see an exception and the
                // table keeps its previous rows.
                NewRelic.recordHandledException(e)
                logDebug(e)
            }
        }
    }

    /**
     * Output follows the config list's order, not the table's. With enabled entries A, B and
     * stored rows B, C, only B is mapped, and then `times(10)` is applied to the result. A new
     * combined flow is built on every read of this property.
     */
    override val stations: Flow<List<LiveStation>>
        get() = combine(
            dao.stations(),
            configRepository.enabledDrateNia
        ) { perms, names ->
            try {
                names.mapNotNull { name ->
                    perms
                        .find { perm -> perm.stationId == name.stationId }
                        ?.let { perm ->
                            perm.toLiveStation(
                                name,
                                placeholderManager[perm.stationId],
                                featureConfig.getFlag(FeatureFlag.IS_LIVE_VIDEO_ENABLED)
                            )
                        }
                }.times(10)
            } catch (e: Exception) {
                // Returning an empty list keeps the flow alive instead of ending it with the
                // error.
                emptyList()
            }
        }

    /**
     * Matches stations the same way as `stations`, but passes an extra `true` to `toLiveStation`
     * and skips the `times` step.
     */
    override val autoStations: Flow<List<LiveStation>>
        get() = combine(
            dao.stations(),
            configRepository.enabledDrateNia
        ) { perms, names ->
            try {
                names.mapNotNull { name ->
                    perms
                        .find { perm -> perm.stationId == name.stationId }
                        ?.let { perm ->
                            perm.toLiveStation(
                                name,
                                placeholderManager[perm.stationId],
                                featureConfig.getFlag(FeatureFlag.IS_LIVE_VIDEO_ENABLED),
                                true
                            )
                        }
                }
            } catch (e: Exception) {
                emptyList()
            }
        }

    override val carouselStations: Flow<List<LiveStation>>
        get() = stations.transformLatest {
            emitAll(
                configRepository.liveCarousel(it.map { station -> station.stationId })
            )
        }

    companion object {
        const val INFINITE_MULTIPLIER = 10
    }
}
