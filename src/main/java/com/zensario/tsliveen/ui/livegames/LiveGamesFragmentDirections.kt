/*
 * Exposes the navigation actions reachable from the live games screen as companion functions. Each
 * function passes its arguments unchanged to the function of the same name on MainGraphDirections
 * and returns that NavDirections. The private constructor leaves the companion as the only entry
 * point. Defaults declared here apply when a caller omits an argument.
 */
package com.zensario.tsliveen.ui.livegames

import androidx.navigation.NavDirections

import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

public class LiveGamesFragmentDirections private constructor() {
  public companion object {
    /**
     * Here stationId is non-null, unlike the nullable stationId that the Brightcove actions
     * accept.
     */
    public fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
        MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    public fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()

    public fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

    public fun actionEvvaNorIdToNewsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToNewsId()

    /**
     * The two Brightcove actions take the same three nullable arguments and differ only in which
     * MainGraphDirections action they call.
     */
    public fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)

    public fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)

    public fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()

    public fun actionGlobalEvvaNorId(): NavDirections =
        MainGraphDirections.actionGlobalEvvaNorId()

    /**
     * A caller that omits overlayType gets OverlayType.IDFA.
     */
    public fun actionGlobalMessageOverlayId(
        overlayType: OverlayType = OverlayType.IDFA
    ): NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    /**
     * The default title is the literal "Podcasts" and is not read from a string resource.
     */
    public fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
        MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    public fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    public fun actionGlobalSchedulesId(): NavDirections =
        MainGraphDirections.actionGlobalSchedulesId()

    public fun actionGlobalSettingsId(): NavDirections =
        MainGraphDirections.actionGlobalSettingsId()

    public fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    /**
     * Called with no argument, playableVideoId is forwarded as null.
     */
    public fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    public fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    public fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()
  }
}
