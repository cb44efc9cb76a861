/*
 * Turns a locally stored station table and the user's stream quality setting into flows of enabled
 * station configs and carousel items. initialize launches a background fetch that flattens the
 * remote config's stations into entities and inserts them through the DAO. Each station flow uses
 * combine, so it emits again whenever either source emits, and passes the entities through
 * getEnabledStations for ordering and filtering. The carousel functions then map those stations to
 * artwork. Fetch failures are only logged, so the flows keep showing whatever the table already
 * holds.
 */
package com.zensario.tsliveen.common

import android.content.Context
import com.zensario.tsliveen.R
import com.wd.mobile.core.data.brand.local.StationConfigEntity
import com.wd.mobile.core.data.brand.local.toStationEntity
import com.wd.mobile.core.data.common.Station
import com.wd.mobile.core.data.model.CarouselItem
import com.wd.mobile.core.di.ApplicationScope
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.api.BrandConfigService
import com.wd.mobile.core.domain.common.ConfigRepository
import com.wd.mobile.core.domain.common.StationConfig
import com.wd.mobile.core.domain.common.toStationConfig
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.core.model.StreamQuality
import com.wd.mobile.player.media.data.StationDao
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Singleton
internal class ConfigRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: BrandConfigService,
    userPreferencesRepository: UserPreferencesRepository,
    private val dao: StationDao,
    @Dispatcher(WirelessDispatcher.IO) private val ioDispatcher: CoroutineDispatcher,
    @ApplicationScope private val externalScope: CoroutineScope
) : ConfigRepository {

    override val brandDisplayName: String
        get() = Station.TALK_RADIO.title

    /**
     * combine emits nothing until both the DAO flow and userData have emitted at least once. A
     * null or empty entity list becomes an empty list without calling getEnabledStations.
     */
    override val enabledDrateNia: Flow<List<StationConfig>> =
        combine(
            dao.drateNia(), userPreferencesRepository.userData,
            transform = { entities, userData ->
                entities?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    getEnabledStations(it, streamQuality = userData.streamQuality)
                }
                    ?: emptyList()
            }
        )

    /**
     * Same pipeline as enabledDrateNia, but fed by dao.scheduleStations().
     */
    override val enabledScheduleStations: Flow<List<StationConfig>> =
        combine(
            dao.scheduleStations(), userPreferencesRepository.userData,
            transform = { entities, userData ->
                entities?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    getEnabledStations(it, streamQuality = userData.streamQuality)
                }
                    ?: emptyList()
            }
        )


    override fun initialize() {
        // Launched on externalScope, so initialize returns at once, before any insert has
        // happened, and the fetch is not tied to the caller's lifetime.
        externalScope.launch(ioDispatcher) {
            try {
                api.getConfig().flatMap {
                    it.stations
                }.map {
                    it.toStationEntity()
                }.let { items ->
                    dao.insertAll(items)
                }
            } catch (e: Exception) {
                // Any Exception from the fetch, mapping or insert is caught here. Nothing is
                // inserted if getConfig throws, and the caller is never told.
                logDebug(e)
            }
        }
    }

    override fun liveCarousel(filterList: List<String>): Flow<List<CarouselItem>> =
        enabledDrateNia.filterNot {
            it.isEmpty()
        }.map { stations ->
            buildList {
                // Output follows filterList's order, not the resource order. Ids with no matching
                // station or no artwork are skipped, and a repeated id gives a repeated item. For
                // example, filterList ["a","b"] with only "b" enabled yields one item for "b".
                filterList.forEach { id ->
                    stations.find { it.stationId == id }?.let {
                        getCarouselItem(it)
                    }?.let(::add)
                }
            }
        }

    override fun scheduleCarousel(): Flow<List<CarouselItem>> =
        enabledScheduleStations.filterNot {
            it.isEmpty()
        }.map { stations ->
            buildList {
                // Keeps the resource-defined order produced by getEnabledStations.
                stations.forEach { station ->
                    getCarouselItem(station)?.let(::add)
                }
            }
        }


    /**
     * Returns null for stations without carousel artwork, and callers skip those. APP_ONLY reuses
     * the zensaRio artwork.
     */
    internal fun getCarouselItem(station: StationConfig) =
        when (station.stationId) {
            Station.TALK_SPORT.id -> R.drawable.carousel_zensario
            Station.TALK_SPORT_2.id -> R.drawable.carousel_zensario2
            Station.VIRGIN_RADIO_UK.id -> R.drawable.carousel_vr_uk
            Station.VIRGIN_RADIO_ANTHEMS.id -> R.drawable.carousel_vr_anthems
            Station.VIRGIN_RADIO_CHILLED.id -> R.drawable.carousel_vr_chilled
            Station.VIRGIN_RADIO_80S.id -> R.drawable.carousel_vr_80
            Station.VIRGIN_RADIO_PRIDE.id -> R.drawable.carousel_vr_pride
            Station.VIRGIN_RADIO_CELEBRATES.id -> R.drawable.carousel_vr_celebrates
            Station.TALK_RADIO.id -> R.drawable.carousel_talkradio
            Station.TIMES_RADIO.id -> R.drawable.carousel_timesradio
            Station.APP_ONLY.id -> R.drawable.carousel_zensario
            else -> null
        }?.let {
            // Reached only when a drawable matched the station id.
            CarouselItem(
                station.stationId,
                station.displayName,
                it
            )
        }


    /**
     * The stations are ordered by [R.array.station_ids_sort_order]; entities not listed there are dropped.
     */
    private fun getEnabledStations(
        entities: List<StationConfigEntity>,
        streamQuality: StreamQuality
    ): List<StationConfig> {
        // Read from resources on every emission of the combined flows.
        val stationIdsSortOrder: Array<String> =
            context.resources.getStringArray(R.array.station_ids_sort_order)
        val stationList: List<StationConfigEntity> = buildList {
            // Walking the sort-order array instead of the entities both orders and filters the
            // result. With order [x, y] and entities [y, z], the result is [y]. find returns the
            // first match, so duplicate entity ids collapse to one, while an id repeated in the
            // array adds the same entity twice.
            stationIdsSortOrder.forEach { id ->
                val station = entities.find {
                    it.stationId == id
                }
                if (station != null) {
                    add(station)
                }
            }
        }
        return stationList.map {
            // Every station gets the same subtitle string; it is looked up once per element.
            val subTitle: String = context.getString(R.string.minibar_station_text)
            it.toStationConfig(subTitle, streamQuality)
        }
    }

}
