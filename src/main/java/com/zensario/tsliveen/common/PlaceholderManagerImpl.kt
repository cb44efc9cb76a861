/*
 * Builds and serves per-station placeholder assets for the player UI: string and color resources,
 * drawable ids and android.resource uris. At construction, the init block walks every Station and
 * stores one Placeholders bundle per entry in an EnumMap. Each bundle is assembled from the
 * private lookup helpers, which match either the exact station id or a brand substring and fall
 * back to zensaRio assets. After that, get only reads the map, resolving an id string to a Station
 * first. The map is filled once and never modified, so each call for a given station returns the
 * same stored instance.
 */
package com.zensario.tsliveen.common

import android.content.Context
import android.graphics.Color
import android.net.Uri
import com.zensario.tsliveen.R
import com.wd.mobile.core.data.common.Station
import com.wd.mobile.core.data.model.LiveGameStationData
import com.wd.mobile.core.data.model.LiveStationData
import com.wd.mobile.core.data.model.Placeholders
import com.wd.mobile.core.domain.common.PlaceholderManager
import com.wd.mobile.core.ext.toUri
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.EnumMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlaceholderManagerImpl @Inject constructor(
  @ApplicationContext private val context: Context
) : PlaceholderManager {

  /**
   * Fixed to the talk radio brand string. It picks the station for an empty id in get, gates
   * getLiveGameData and sets informationContainerStyle, which is therefore false for every
   * station. It is declared above init because Kotlin runs initializers in declaration order, and
   * init reads it through the helpers.
   */
  private val appFlavor = TALK_RADIO_APP

  /**
   * Keyed by the Station enum, so entries are kept in declaration order. It is filled for every
   * entry in init and not written afterwards, so a lookup with any non-null Station finds a value.
   */
  private val stationsMap =
    EnumMap<Station, Placeholders>(Station::class.java)

  init {
    for (station in Station.entries) {
      // Each bundle is built once here. Duration is the same subtitle string for every station.
      // The other fields come from per-station lookups, each with a zensaRio fallback for ids it
      // does not list.
      stationsMap[station] =
        Placeholders(
          duration = context.getString(R.string.duration_subtitle),
          castingPlaceholder = getCastingPlaceholder(station.id),
          minibarPlaceholder = getMinibarPlaceholderUri(station.id),
          fullscreenPlaceholder = getPresenterPlaceholder(station.id),
          minibarBackgroundPlaceholderColor = getMinibarBackgroundPlaceholderColor(station.id),
          fullscreenRootBackgroundDrawable = getFullScreenRootBackground(station),
          fullscreenDrawableBackground = getFullScreenDrawableBackground(station),
          liveGameStationData = getLiveGameData(station),
          liveStationData = getLiveStationData(station)
        )
    }
  }

  /**
   * Resolves an id to a stored bundle without building anything new. A null id skips the empty
   * case, because null?.length is null, and is then treated as the APP_ONLY id.
   */
  override fun get(id: String?): Placeholders {
    when (id?.length) {
      // An empty id selects the station matching the app flavor
      0 -> {
        // This needs a Station whose id equals appFlavor exactly. If none exists, the first !!
        // throws.
        return stationsMap[Station.entries.firstOrNull { it.id == appFlavor }!!]!!
      }

      else -> {
        val stationId = id ?: Station.APP_ONLY.id
        // This is read from resources on every call, not cached. It lists the ids that may resolve
        // by partial match.
        val allowedLiveGamesStations =
          context.resources.getStringArray(R.array.brand_ids_sort_order)
        val station = Station.entries.firstOrNull { it.id == stationId }

        // Exact id matches win. An unknown id that appears in the array falls through to a
        // substring search, which returns the first entry in enum order whose id contains it. For
        // example, a listed id that is part of two station ids maps to whichever station is
        // declared first. If no station id contains it, first throws NoSuchElementException.
        if (station == null && allowedLiveGamesStations.contains(stationId) ) {
          return stationsMap[Station.entries.first { it.id.contains(stationId) }]!!
        } else {
          // Any other unknown id leaves station null. The EnumMap then returns null and !! throws,
          // so callers must pass a known or listed id.
          return stationsMap[station]!!
        }
      }
    }
  }

  /**
   * Returns a string resource rather than a uri, and it feeds LiveStationData through
   * getLiveStationData. Any id outside the ten listed stations, such as APP_ONLY, gets the
   * zensaRio value.
   */
  private fun getAutoPlaceholder(stationId: String): String {
    return when (stationId) {
      Station.TALK_SPORT.id ->
        context.getString(R.string.auto_thumbnail_ts)

      Station.TALK_SPORT_2.id ->
        context.getString(R.string.auto_thumbnail_ts2)

      Station.VIRGIN_RADIO_UK.id ->
        context.getString(R.string.auto_thumbnail_vr_uk)

      Station.VIRGIN_RADIO_ANTHEMS.id ->
        context.getString(R.string.auto_thumbnail_vr_ant)

      Station.VIRGIN_RADIO_CHILLED.id ->
        context.getString(R.string.auto_thumbnail_vr_chill)

      Station.VIRGIN_RADIO_80S.id ->
        context.getString(R.string.auto_thumbnail_vr_80s)

      Station.VIRGIN_RADIO_PRIDE.id ->
        context.getString(R.string.auto_thumbnail_vr_pride)

      Station.VIRGIN_RADIO_CELEBRATES.id ->
        context.getString(R.string.auto_thumbnail_vr_celeb)

      Station.TALK_RADIO.id ->
        context.getString(R.string.auto_thumbnail_tar)

      Station.TIMES_RADIO.id ->
        context.getString(R.string.auto_thumbnail_tr)

      else ->
        context.getString(R.string.auto_thumbnail_ts)
    }
  }

  private fun getCastingPlaceholder(id: String): Uri {
    // The whole when expression is converted with toUri, so the fallback string for unknown ids is
    // parsed into a Uri the same way as the others.
    return when (id) {
      Station.TALK_SPORT.id ->
        context.getString(R.string.placeholder_url_ts)

      Station.TALK_SPORT_2.id ->
        context.getString(R.string.placeholder_url_ts2)

      Station.VIRGIN_RADIO_UK.id ->
        context.getString(R.string.placeholder_url_vr_uk)

      Station.VIRGIN_RADIO_ANTHEMS.id ->
        context.getString(R.string.placeholder_url_vr_ant)

      Station.VIRGIN_RADIO_CHILLED.id ->
        context.getString(R.string.placeholder_url_vr_chill)

      Station.VIRGIN_RADIO_80S.id ->
        context.getString(R.string.placeholder_url_vr_80s)

      Station.VIRGIN_RADIO_PRIDE.id ->
        context.getString(R.string.placeholder_url_vr_pride)

      Station.VIRGIN_RADIO_CELEBRATES.id ->
        context.getString(R.string.placeholder_url_vr_cel)

      Station.TALK_RADIO.id ->
        context.getString(R.string.placeholder_url_tr)

      Station.TIMES_RADIO.id ->
        context.getString(R.string.placeholder_url_times)

      else ->
        context.getString(R.string.placeholder_url_ts)
    }.toUri()
  }

  private fun getFullScreenDrawableBackground(station: Station): Int {
    // The branches match by substring and the first one wins, so their order decides the result
    // for an id that contains more than one brand string. Ids matching none fall back to the
    // zensaRio background.
    return when {
      station.id.contains(TALK_SPORT_APP) -> {
        R.drawable.full_screen_player_bg_ts
      }

      station.id.contains(TALK_RADIO_APP) -> {
        R.drawable.full_screen_player_bg_talk_radio
      }

      station.id.contains(TIMES_RADIO_APP) -> {
        R.drawable.full_screen_player_bg_times_radio
      }

      station.id.contains(VIRGIN_RADIO_APP) -> {
        R.drawable.full_screen_player_bg_vr
      }

      else -> {
        R.drawable.full_screen_player_bg_ts
      }
    }
  }

  private fun getFullScreenRootBackground(station: Station): Int {
    // This follows the same substring order and zensaRio fallback as
    // getFullScreenDrawableBackground.
    return when {
      station.id.contains(TALK_SPORT_APP) -> {
        R.drawable.full_screen_player_gradient_ts
      }

      station.id.contains(TALK_RADIO_APP) -> {
        R.drawable.full_screen_player_gradient_talk_radio
      }

      station.id.contains(TIMES_RADIO_APP) -> {
        R.drawable.full_screen_player_gradient_times_radio
      }

      station.id.contains(VIRGIN_RADIO_APP) -> {
        R.drawable.full_screen_player_gradient_vr
      }

      else -> {
        R.drawable.full_screen_player_gradient_ts
      }
    }
  }

  private fun getLiveGameData(station: Station): LiveGameStationData? {
    // Live-game data exists only for the zensaRio flavor. Every other flavor stores null.
    if (appFlavor != TALK_SPORT_APP) {
      return null
    }

    // The logo and team fallback stay drawable ids. The presenter placeholder is turned into an
    // android.resource uri and passed on as a string.
    val logoResource = getStationDrawable(station.id)
    val secondPlaceholderResource = teamFallbackDrawable(station.id)
    val presenterPlaceholder =
      resourceToUri(getPresenterPlaceholder(station.id))
    val title = context.getString(R.string.live_games_title)
    val duration = context.getString(R.string.duration_subtitle)

    // Arguments are positional except teamFallbackDrawable, which is named in its own position, so
    // this order must match the constructor.
    return LiveGameStationData(
      logoResource,
      title,
      duration,
      teamFallbackDrawable = secondPlaceholderResource,
      presenterPlaceholder.toString()
    )
  }

  private fun getLiveStationData(station: Station): LiveStationData {
    val autoPlaceholder = getAutoPlaceholder(station.id)
    // True only when appFlavor is the zensaRio brand. It is the same for every station because it
    // depends on the flavor, not the station.
    val informationContainerStyle = appFlavor == TALK_SPORT_APP

    // Branches test brand substrings in the same order as the background helpers. The non-Virgin
    // brands get a gradient from color 0, which is fully transparent, to opaque black, and no
    // logo. Among them only the live video button differs.
    return when {
      station.id.contains(TALK_SPORT_APP) -> {
        LiveStationData(
          listOf(0, Color.BLACK),
          null,
          R.drawable.live_video_button_ts,
          autoPlaceholder,
          informationContainerStyle
        )
      }

      station.id.contains(TALK_RADIO_APP) -> {
        LiveStationData(
          listOf(0, Color.BLACK),
          null,
          R.drawable.live_video_button_tar,
          autoPlaceholder,
          informationContainerStyle
        )
      }

      station.id.contains(TIMES_RADIO_APP) -> {
        LiveStationData(
          listOf(0, Color.BLACK),
          null,
          R.drawable.live_video_button_tr,
          autoPlaceholder,
          informationContainerStyle
        )
      }

      // Virgin stations take their gradient from two color resources and get a per-station logo.
      station.id.contains(VIRGIN_RADIO_APP) -> {
        val gradientColors = listOf(
          context.getColor(R.color.vr_live_shadow_gradient_start),
          context.getColor(R.color.vr_live_shadow_gradient_end),
        )

        // A station whose id contains the Virgin brand string but is not one of these six gets a
        // null logo, like the other brands.
        val logo = when (station) {
          Station.VIRGIN_RADIO_UK -> R.drawable.vr_uk
          Station.VIRGIN_RADIO_ANTHEMS -> R.drawable.vr_anthems
          Station.VIRGIN_RADIO_CHILLED -> R.drawable.vr_chilled
          Station.VIRGIN_RADIO_80S -> R.drawable.vr_80s
          Station.VIRGIN_RADIO_CELEBRATES -> R.drawable.vr_celebrates
          Station.VIRGIN_RADIO_PRIDE -> R.drawable.vr_pride
          else -> null
        }

        LiveStationData(
          gradientColors,
          logo,
          R.drawable.live_video_button_vr,
          autoPlaceholder,
          informationContainerStyle
        )
      }

      else -> {
        LiveStationData(
          listOf(0, Color.BLACK),
          null,
          R.drawable.live_video_button_ts,
          autoPlaceholder,
          informationContainerStyle
        )
      }
    }
  }

  private fun getMinibarBackgroundPlaceholderColor(id: String): Int {
    return when (id) {
      // Both zensaRio stations share one background color. getColor resolves it against the
      // application context's theme.
      Station.TALK_SPORT.id,
      Station.TALK_SPORT_2.id ->
        context.resources.getColor(R.color.ts_schedule_image_background, context.theme)

      // All six Virgin stations share one color. Unlike the background helpers, this helper
      // matches exact ids, so any other id falls to the zensaRio color.
      Station.VIRGIN_RADIO_UK.id,
      Station.VIRGIN_RADIO_ANTHEMS.id,
      Station.VIRGIN_RADIO_CHILLED.id,
      Station.VIRGIN_RADIO_80S.id,
      Station.VIRGIN_RADIO_PRIDE.id,
      Station.VIRGIN_RADIO_CELEBRATES.id -> {
        context.resources.getColor(R.color.vr_schedule_image_background, context.theme)
      }

      Station.TALK_RADIO.id -> {
        context.resources.getColor(R.color.tr_schedule_image_background, context.theme)
      }

      Station.TIMES_RADIO.id -> {
        context.resources.getColor(R.color.times_schedule_image_background, context.theme)
      }

      else -> {
        context.resources.getColor(R.color.ts_schedule_image_background, context.theme)
      }
    }
  }

  /**
   * Matches exact ids. APP_ONLY and any id not listed get the first zensaRio fallback image.
   */
  private fun getMinibarDrawable(stationId: String): Int {
    return when (stationId) {
      Station.TALK_SPORT.id -> {
        R.drawable.minibar_fallback_image_ts
      }

      Station.TALK_SPORT_2.id -> {
        R.drawable.minibar_fallback_image_ts2
      }

      Station.VIRGIN_RADIO_UK.id -> {
        R.drawable.placeholder_uk
      }

      Station.VIRGIN_RADIO_ANTHEMS.id -> {
        R.drawable.placeholder_anthems
      }

      Station.VIRGIN_RADIO_CHILLED.id -> {
        R.drawable.placeholder_chilled
      }

      Station.VIRGIN_RADIO_80S.id -> {
        R.drawable.placeholder_80s
      }
      Station.VIRGIN_RADIO_PRIDE.id -> {
        R.drawable.placeholder_pride
      }

      Station.VIRGIN_RADIO_CELEBRATES.id -> {
        R.drawable.placeholder_celebrates
      }

      Station.TALK_RADIO.id -> {
        R.drawable.placeholder_talktadio
      }

      Station.TIMES_RADIO.id -> {
        R.drawable.placeholder_times
      }

      else -> {
        R.drawable.minibar_fallback_image_ts
      }
    }
  }

  /**
   * Stores the minibar placeholder as a Uri rather than a resource id, unlike
   * fullscreenPlaceholder, which keeps the raw drawable id.
   */
  private fun getMinibarPlaceholderUri(stationId: String): Uri {
    return resourceToUri(getMinibarDrawable(stationId))
  }

  /**
   * The result is used twice: stored directly as fullscreenPlaceholder and, for live-game data,
   * converted to a uri string.
   */
  private fun getPresenterPlaceholder(stationId: String): Int {
    return when (stationId) {
      Station.TALK_SPORT.id -> {
        R.drawable.placeholder_fsp_zensario
      }

      Station.TALK_SPORT_2.id -> {
        R.drawable.placeholder_fsp_zensario2
      }

      Station.VIRGIN_RADIO_UK.id -> {
        R.drawable.placeholder_fsp_uk
      }

      Station.VIRGIN_RADIO_ANTHEMS.id -> {
        R.drawable.placeholder_fsp_anthems
      }

      Station.VIRGIN_RADIO_CHILLED.id -> {
        R.drawable.placeholder_fsp_chilled
      }

      Station.VIRGIN_RADIO_80S.id -> {
        R.drawable.placeholder_fsp_80s
      }

      Station.VIRGIN_RADIO_PRIDE.id -> {
        R.drawable.placeholder_fsp_pride
      }

      Station.VIRGIN_RADIO_CELEBRATES.id -> {
        R.drawable.placeholder_fsp_celebrates
      }

      Station.TALK_RADIO.id -> {
        R.drawable.placeholder_fsp_talkradio
      }

      Station.TIMES_RADIO.id -> {
        R.drawable.placeholder_fsp_times
      }

      else -> {
        R.drawable.placeholder_fsp_zensario
      }
    }
  }

  /**
   * APP_ONLY and the fallback return the same logo, so only the two zensaRio stations get their
   * own.
   */
  private fun getStationDrawable(stationId: String): Int {
    return when (stationId) {
      Station.TALK_SPORT.id ->
        R.drawable.live_games_zensario_logo

      Station.TALK_SPORT_2.id ->
        R.drawable.live_games_zensario2_logo

      Station.APP_ONLY.id ->
        R.drawable.live_games_app_only_logo

      else ->
        R.drawable.live_games_app_only_logo
    }
  }

  // Builds an android.resource://package/type/name uri for the resource
  private fun resourceToUri(resId: Int): Uri {
    val builder = Uri.Builder()
    builder.scheme("android.resource")
    builder.authority(context.resources.getResourcePackageName(resId))
    builder.appendPath(context.resources.getResourceTypeName(resId))
    builder.appendPath(context.resources.getResourceEntryName(resId))
    return builder
      .build()
  }

  private fun teamFallbackDrawable(stationId: String): Int {
    // Only the two zensaRio stations have their own team fallback. All others reuse the zensaRio
    // one.
    return when (stationId) {
      Station.TALK_SPORT.id ->
        R.drawable.zensario_live_games_placeholder

      Station.TALK_SPORT_2.id ->
        R.drawable.zensario_2_live_games_placeholder

      else ->
        R.drawable.zensario_live_games_placeholder
    }
  }

  /**
   * These brand strings are used both as possible appFlavor values and as substrings tested
   * against station ids. Changing one therefore alters both the flavor checks and which branch a
   * station falls into.
   */
  companion object {
    const val TALK_SPORT_APP = "zensario"
    const val TALK_RADIO_APP = "talkradio"
    const val TIMES_RADIO_APP = "timesradio"
    const val VIRGIN_RADIO_APP = "virginradio"
  }

}
