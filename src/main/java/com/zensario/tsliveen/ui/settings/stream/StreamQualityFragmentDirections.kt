/*
 * Gives the stream quality screen its navigation actions. Each companion function forwards its
 * arguments to the matching MainGraphDirections function and returns the NavDirections it gets
 * back, so this screen can trigger the main graph's global and EvvaNor actions. Only the defaults
 * declared here are added on top.
 */
package com.zensario.tsliveen.ui.settings.stream

import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * The private constructor means no instance can be made, so callers use the companion functions
 * directly, for example StreamQualityFragmentDirections.actionGlobalSettingsId().
 */
class StreamQualityFragmentDirections private constructor() {
  companion object {
    fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()

    fun actionGlobalEvvaNorId(): NavDirections = MainGraphDirections.actionGlobalEvvaNorId()

    /**
     * When no argument is given, OverlayType.IDFA is forwarded as the overlay type.
     */
    fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA):
        NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    /**
     * The title is nullable. Leaving it out forwards "Podcasts", while passing null explicitly
     * forwards null.
     */
    fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"):
        NavDirections = MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    fun actionGlobalSchedulesId(): NavDirections = MainGraphDirections.actionGlobalSchedulesId()

    fun actionGlobalSettingsId(): NavDirections = MainGraphDirections.actionGlobalSettingsId()

    fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    /**
     * When no argument is given, null is forwarded as the video id.
     */
    fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    /**
     * Unlike most actions here, this one requires a non-null station id.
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

    /**
     * All three arguments are nullable but have no defaults, so every caller must pass each one,
     * even if only as null.
     */
    fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?
    ):
        NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)

    /**
     * Takes the same three arguments as actionGlobalBrightcoveId but forwards them to the URL
     * variant of the action.
     */
    fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?
    ):
        NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)
  }
}
