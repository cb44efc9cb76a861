package com.velvatix.mobile.core.data.repository

import androidx.room.withTransaction
import app.config.ConfigRepository
import app.evvanor.toStationConfigs
import app.logging2.AppLogger
import app.services.AppLogger as MonitoringService
import app.stations.StationConfig
import app.stations.entity.StationConfigEntity
import app.stations.entity.toDomain
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.database.dao.StationConfigDao
import com.velvatix.mobile.core.model.data.user.StreamQuality
import com.velvatix.mobile.core.network.VelvaTixService
import session.FavoriteStationRepository
import session.UserPreferences
import dispatchers.Dispatcher
import scopes.CoroutineScopeQualifier
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Loads station config from the API into the database and exposes the enabled stations,
 * ordered by [stationIdOrder].
 */
@Singleton
internal class ConfigRepositoryImpl @Inject constructor(
    private val api: VelvaTixService,
    private val userPreferences: UserPreferences,
    placeholderManager: ConfigRepository,
    private val db: MediaDatabase,
    @Dispatcher(VelvaTixDispatcher.IO) private val ioDispatcher: CoroutineDispatcher,
    @CoroutineScopeQualifier private val externalScope: CoroutineScope,
    private val monitoringService: MonitoringService,
) : FavoriteStationRepository {

    /** Ordered station IDs provided by the placeholder manager. */
    private val stationIdOrder: List<String> = placeholderManager.getFeaturedIds()
    /**
     * The ID order is read once at construction and is not refreshed afterwards.
     */
    private val stationDao = db.stationConfigDao()

    // ── Internal reactive streams ─────────────────────────────────────────────

    /**
     * Flow of enabled, ordered station list rebuilt whenever DB rows or user data change.
     * Quality is included from [UserPreferences] so it always matches the persisted setting.
     */
    private val enabledDrateNia = combine(
        stationDao.observeEnabled(),
        userPreferences.observeUserData(),
    ) { entities, userData ->
        if (entities.isNotEmpty()) buildStationsFor(entities, userData.streamQuality) else emptyList()
    }

    private val enabledScheduleStations = combine(
        stationDao.observeScheduled(),
        userPreferences.observeUserData(),
    ) { entities, userData ->
        if (entities.isNotEmpty()) buildStationsFor(entities, userData.streamQuality) else emptyList()
    }

    // ── Public interface ──────────────────────────────────────────────────────
    /**
     * Flow that emits the ordered list of station configs derived from
     * the Room DB and the persisted stream quality selection.
     * Re-emits automatically whenever the underlying data or quality changes.
     */
    override val enabledStationsFlow: Flow<List<StationConfig>> = enabledDrateNia

    /** One-shot lookup by API station ID. Uses [StationConfigDao] + [UserPreferences] quality. */
    override suspend fun getStationById(stationId: String): StationConfig? {
        // "virginradio" is looked up under the "virginradiouk" ID
        val safeStationId = when (stationId) {
            "virginradio" -> "virginradiouk"
            else -> stationId
        }
        val entity = stationDao.getByStationId(safeStationId)
        // Takes only the current user data, so the result reflects the quality at call time and
        // won't update.
        val userData = userPreferences.observeUserData().first()
        return entity?.toDomain(userData.streamQuality)
    }

    /**
     * Flow for schedule surfaces: same shape as [enabledDrateNia] but built from
     * the scheduled stations of the DB.
     */
    override val enabledStationsFromSchedule: Flow<List<StationConfig>> =
        enabledScheduleStations

    private fun buildStationsFor(
        entities: List<StationConfigEntity>,
        quality: StreamQuality,
    ): List<StationConfig> {
        // If two entities share a stationId, the later one wins.
        val entityById = entities.associateBy { it.stationId }
        // Output order comes from stationIdOrder only. Entities whose ID is not in it are dropped,
        // and IDs with no entity are skipped. Order [a, b, c] with entities c, a, x gives [a, c].
        return stationIdOrder.mapNotNull { id ->
            entityById[id]?.toDomain(quality)
        }
    }

    override fun initialize() {
        // Returns at once. The fetch runs in the external scope, so it outlives the caller.
        externalScope.launch(ioDispatcher) {
            try {
                val apiStations = api.getConfig()
                val stationConfigEntities = apiStations.flatMap { it.toStationConfigs() }
                // An empty API response leaves the stored rows as they are, so a blank config
                // never wipes the table.
                if (apiStations.isNotEmpty()) {
                    // Delete and insert run in one transaction, so observers of the DAO flows
                    // never see the empty table between the two steps.
                    db.withTransaction {
                        stationDao.deleteAll()
                        stationDao.upsertAll(stationConfigEntities)
                    }
                }
                AppLogger.debugWithTag("ConfigRepository", "API: config.init: $stationConfigEntities, config: $apiStations")
            } catch (e: Exception) {
                // Any failure is logged and ignored, and the previously stored stations remain in
                // use.
                AppLogger.debugWithTag("ConfigRepository", "API: config.init: ${e.message}")
            }
        }
    }
}
