/*
 * Lists the navigation actions that can start from the now-playing screen. Every one delegates to
 * the matching action in MainGraphDirections, so routes and argument handling are decided there.
 * The class has a private constructor and is used only through its companion functions.
 */
package com.zensario.tsliveen.ui.player.now_playing

import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

public class NowPlayingFragmentDirections private constructor() {
  public companion object {
    /**
     * No arguments are passed, so the destination uses whatever defaults the main graph gives it.
     */
    public fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()

    public fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()

    /**
     * When no overlay type is given, the IDFA overlay is requested.
     */
    public fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA):
        NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    public fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    public fun actionGlobalSettingsId(): NavDirections = MainGraphDirections.actionGlobalSettingsId()

    public fun actionGlobalSchedulesId(): NavDirections = MainGraphDirections.actionGlobalSchedulesId()

    /**
     * When no title is given, "Podcasts" is sent. Passing null explicitly sends null instead.
     */
    public fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
        MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    /**
     * The video id is required and is passed through unchanged.
     */
    public fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    /**
     * With no id given, null is passed, so the destination opens without a chosen video.
     */
    public fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    /**
     * All three values may be null and are passed through unchanged.
     */
    public fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId,
        title)

    /**
     * Takes the same nullable values as actionGlobalBrightcoveId but leads to the URL-based
     * Brightcove action.
     */
    public fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video,
        stationId, title)

    public fun actionGlobalEvvaNorId(): NavDirections = MainGraphDirections.actionGlobalEvvaNorId()

    public fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    public fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

    /**
     * The station id is required and is passed through unchanged.
     */
    public fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
        MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    public fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()

    public fun actionEvvaNorIdToNewsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToNewsId()
  }
}
