/*
 * Provides the navigation actions reachable from the external-app screen as NavDirections. Each
 * one is built by calling the identically named MainGraphDirections method with the same
 * arguments. The class holds no state, so the factories can be called repeatedly and in any order.
 */
package com.zensario.tsliveen.ui.external

import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * The private constructor leaves the companion object as the only entry point, and the class is
 * never instantiated.
 */
class ExternalAppFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalSettingsId(): NavDirections = MainGraphDirections.actionGlobalSettingsId()

    public fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)

    public fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    public fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    /**
     * Defaults to OverlayType.IDFA, matching the default in the other Directions classes.
     */
    public fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA): NavDirections =
        MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    public fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()

    public fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

    /**
     * Requires a non-null stationId, unlike the Brightcove factories, whose stationId may be null.
     */
    public fun actionEvvaNorIdToLiveGamesId(stationId: String):
        NavDirections = MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    /**
     * All three arguments may be null. They are forwarded positionally as video, stationId, title,
     * so the order must stay aligned with MainGraphDirections.
     */
    public fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)

    public fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    /**
     * Leaving out title sends "Podcasts", while passing null explicitly sends null.
     */
    public fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
        MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    public fun actionGlobalEvvaNorId(): NavDirections =
        MainGraphDirections.actionGlobalEvvaNorId()

    public fun actionEvvaNorIdToNewsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToNewsId()

    public fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()

    public fun actionGlobalSchedulesId(): NavDirections = MainGraphDirections.actionGlobalSchedulesId()

    public fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    public fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()
  }
}
