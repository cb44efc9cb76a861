/*
 * Lists the navigation actions available from the landing screen as NavDirections objects for a
 * NavController to execute. Every factory builds a fresh value on each call and keeps no state, so
 * callers can request them in any order.
 */
package com.zensario.tsliveen.ui.landingscreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.R
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * Static factories only. All actions except actionLandingIdToEvvaNorId pass straight through to
 * MainGraphDirections.
 */
class LandingFragmentDirections private constructor() {
  /**
   * Callers use these through the class name, e.g.
   * LandingFragmentDirections.actionLandingIdToEvvaNorId(), since no instance can be made.
   */
  companion object {
    public fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    public fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    /**
     * Omitting overlayType yields the IDFA overlay.
     */
    public fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA): NavDirections =
        MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    public fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()

    public fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

    /**
     * stationId must be non-null and is passed on unchanged.
     */
    public fun actionEvvaNorIdToLiveGamesId(stationId: String):
        NavDirections = MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    /**
     * Video, station id and title are all optional and are forwarded in this order.
     */
    public fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)

    public fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    /**
     * The "Podcasts" default only applies when title is left out; an explicit null is forwarded.
     */
    public fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
        MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    public fun actionGlobalEvvaNorId(): NavDirections =
        MainGraphDirections.actionGlobalEvvaNorId()

    public fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)

    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument bundle, so this
     * action takes no arguments. It uses the landing-specific action_landingId_to_evvaNorId,
     * whereas actionGlobalEvvaNorId uses a global action from MainGraphDirections.
     */
    public fun actionLandingIdToEvvaNorId(): NavDirections =
        ActionOnlyNavDirections(R.id.action_landingId_to_evvaNorId)

    public fun actionEvvaNorIdToNewsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToNewsId()

    public fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()

    public fun actionGlobalSchedulesId(): NavDirections = MainGraphDirections.actionGlobalSchedulesId()

    public fun actionGlobalSettingsId(): NavDirections = MainGraphDirections.actionGlobalSettingsId()

    public fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    public fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()
  }
}
