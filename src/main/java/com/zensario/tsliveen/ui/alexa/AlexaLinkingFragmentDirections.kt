/*
 * Provides navigation targets for the Alexa linking fragment. Each action is forwarded unchanged
 * to the matching global action in MainGraphDirections, so editing an action in the main graph
 * changes these targets too. The private constructor means the class is never instantiated, and
 * callers use only the companion functions.
 */
package com.zensario.tsliveen.ui.alexa

import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

class AlexaLinkingFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalLandingId(): NavDirections =
        MainGraphDirections.actionGlobalLandingId()

    public fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    /**
     * When no overlay type is passed, the message overlay opens with OverlayType.IDFA.
     */
    public fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA):
        NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    public fun actionEvvaNorIdToNewsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToNewsId()

    /**
     * The station id is required here and is passed straight through to the live games
     * destination.
     */
    public fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
        MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    public fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

    public fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()

    /**
     * All three arguments are nullable and passed through as given. This method and the next one
     * take the same arguments but reach different graph actions.
     */
    public fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)

    public fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)

    public fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    public fun actionGlobalSchedulesId(): NavDirections =
        MainGraphDirections.actionGlobalSchedulesId()

    public fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()

    public fun actionGlobalSettingsId(): NavDirections =
        MainGraphDirections.actionGlobalSettingsId()

    public fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    /**
     * With the default null, the video destination opens with no particular video selected.
     */
    public fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    /**
     * The title defaults to "Podcasts", but a caller may still pass null explicitly.
     */
    public fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
        MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    public fun actionGlobalEvvaNorId(): NavDirections =
        MainGraphDirections.actionGlobalEvvaNorId()
  }
}
