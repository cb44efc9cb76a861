/*
 * Exposes the app-wide navigation actions reachable from the episode details screen. Each function
 * forwards its arguments unchanged to the MainGraphDirections function of the same name and
 * returns that NavDirections as it is. Nothing is stored, so calls may be made in any order.
 */
package com.zensario.tsliveen.ui.podcasts.episodes.details

import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class PodcastEpisodeDetailsFragmentDirections private constructor() {
  companion object {
    /**
     * The video, stationId and title parameters are nullable with no defaults, so each caller must
     * pass all three, even when a value is null.
     */
    public fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId,
        title)

    public fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId,
        title)

    public fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()

    public fun actionGlobalEvvaNorId(): NavDirections =
        MainGraphDirections.actionGlobalEvvaNorId()

    /**
     * The IDFA default is resolved in this function, so MainGraphDirections always receives an
     * explicit overlay type.
     */
    public fun actionGlobalMessageOverlayId(
      overlayType: OverlayType = OverlayType.IDFA
    ): NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    /**
     * Omitting title sends "Podcasts", while passing null explicitly forwards null rather than the
     * default.
     */
    public fun actionGlobalPodcastsDiscoveryId(
      title: String? = "Podcasts"
    ): NavDirections = MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    public fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    public fun actionGlobalSchedulesId(): NavDirections =
        MainGraphDirections.actionGlobalSchedulesId()

    public fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()

    public fun actionGlobalSettingsId(): NavDirections =
        MainGraphDirections.actionGlobalSettingsId()

    public fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    /**
     * When no id is given, null is forwarded.
     */
    public fun actionGlobalVideoId(
      playableVideoId: String? = null
    ): NavDirections = MainGraphDirections.actionGlobalVideoId(playableVideoId)

    /**
     * Unlike the Brightcove actions, videoId is non-null, so the caller must already hold an id.
     */
    public fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    /**
     * stationId is required and non-null, the only argument this action forwards.
     */
    public fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
        MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    public fun actionEvvaNorIdToNewsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToNewsId()

    public fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

    public fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()
  }
}
