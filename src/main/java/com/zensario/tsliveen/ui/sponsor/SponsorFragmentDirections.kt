/*
 * Exposes the main navigation graph's shared actions under the sponsor screen's own directions
 * type, so callers on that screen can build any of them without referring to MainGraphDirections.
 * Each function forwards its arguments unchanged to the function of the same name on
 * MainGraphDirections and returns the NavDirections it produces. Nothing is stored between calls.
 */
package com.zensario.tsliveen.ui.sponsor

import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * The private constructor means no instance can be created, so the companion functions are the
 * only way to use this type.
 */
class SponsorFragmentDirections private constructor() {
  companion object {
    /**
     * Video, station id and title are all nullable and are passed through as given, including
     * nulls.
     */
    fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId,
        title)

    fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId,
        title)

    fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()

    fun actionGlobalEvvaNorId(): NavDirections = MainGraphDirections.actionGlobalEvvaNorId()

    /**
     * With no argument the overlay type defaults to IDFA; the default is applied here before
     * forwarding.
     */
    fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA,):
        NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    /**
     * The title defaults to "Podcasts" but stays nullable, so a caller can still pass null
     * explicitly.
     */
    fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts",): NavDirections =
        MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    fun actionGlobalSchedulesId(): NavDirections = MainGraphDirections.actionGlobalSchedulesId()

    fun actionGlobalSettingsId(): NavDirections = MainGraphDirections.actionGlobalSettingsId()

    fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    /**
     * The null default builds the action without a specific video id.
     */
    fun actionGlobalVideoId(playableVideoId: String? = null,): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    /**
     * Unlike the other video actions, this one requires a non-null video id.
     */
    fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    /**
     * The station id is required here, not optional.
     */
    fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
        MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    fun actionEvvaNorIdToNewsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToNewsId()

    fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

    fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()

    fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()
  }
}
