/*
 * Navigation entry points available from the push notifications screen, exposed as a
 * non-instantiable holder with a companion object. Every method forwards its arguments unchanged
 * to the same-named method on MainGraphDirections and returns that method's NavDirections result.
 * Callers pass the returned NavDirections to a NavController to move between destinations. Only
 * the default parameter values are defined locally.
 */
package com.zensario.tsliveen.ui.pushnotifications

import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * The private constructor blocks instances, so the methods are reachable only through the
 * companion object.
 */
public class PushNotificationsFragmentDirections private constructor() {
  public companion object {
    /**
     * The station id is passed through unchanged to the live games destination.
     */
    public fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
        MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    public fun actionEvvaNorIdToNewsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToNewsId()

    public fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()

    public fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

    public fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    public fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    public fun actionGlobalLandingId(): NavDirections =
        MainGraphDirections.actionGlobalLandingId()

    public fun actionGlobalEvvaNorId(): NavDirections =
        MainGraphDirections.actionGlobalEvvaNorId()

    public fun actionGlobalSettingsId(): NavDirections =
        MainGraphDirections.actionGlobalSettingsId()

    public fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    /**
     * Omitting the argument forwards null as the playable video id.
     */
    public fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    /**
     * Omitting the argument forwards OverlayType.IDFA as the overlay type.
     */
    public fun actionGlobalMessageOverlayId(overlayType: OverlayType =
        OverlayType.IDFA): NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    public fun actionGlobalSchedulesId(): NavDirections =
        MainGraphDirections.actionGlobalSchedulesId()

    /**
     * Omitting the title forwards "Podcasts", but the type allows an explicit null, which is
     * forwarded as-is.
     */
    public fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
        MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    /**
     * All three arguments are nullable and are forwarded in the same order.
     */
    public fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)

    /**
     * Takes the same arguments as actionGlobalBrightcoveId but forwards them to the URL-based
     * Brightcove action.
     */
    public fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)

    /**
     * Takes no arguments and only forwards to the fullscreen player action.
     */
    public fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()
  }
}
