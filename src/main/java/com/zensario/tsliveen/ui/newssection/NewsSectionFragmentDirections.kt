/*
 * Gives the news section screen its own navigation directions type whose functions all return the
 * NavDirections built by the same-named MainGraphDirections function, passing arguments through
 * unchanged. The private constructor leaves the companion functions as the only entry point. The
 * only defaults are a podcast title, an overlay type and a null video id.
 */
package com.zensario.tsliveen.ui.newssection

import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * The private constructor prevents instances, so callers go through the companion functions, for
 * example NewsSectionFragmentDirections.actionGlobalSettingsId().
 */
class NewsSectionFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalLandingId(): NavDirections =
        MainGraphDirections.actionGlobalLandingId()

    public fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()

    /**
     * This and actionGlobalBrightcoveId take the same three nullable arguments but delegate to
     * different MainGraphDirections actions, so the choice between them is decided by the function
     * name alone.
     */
    public fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)

    public fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    public fun actionGlobalSchedulesId(): NavDirections =
        MainGraphDirections.actionGlobalSchedulesId()

    public fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    public fun actionGlobalSettingsId(): NavDirections =
        MainGraphDirections.actionGlobalSettingsId()

    /**
     * Omitting title sends the literal "Podcasts"; passing null explicitly forwards null instead,
     * because the default applies only to a missing argument.
     */
    public fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
        MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    public fun actionGlobalEvvaNorId(): NavDirections =
        MainGraphDirections.actionGlobalEvvaNorId()

    /**
     * With no argument the overlay type is OverlayType.IDFA; any other overlay has to be passed
     * explicitly.
     */
    public fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA):
        NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    public fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)

    /**
     * The id defaults to null, so a call with no arguments forwards null to the video action.
     */
    public fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    /**
     * Unlike most arguments here, videoId is non-nullable, so a YouTube destination can't be
     * requested without an id.
     */
    public fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    public fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()

    /**
     * stationId is required and non-null, unlike the nullable stationId taken by the two
     * Brightcove functions.
     */
    public fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
        MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    public fun actionEvvaNorIdToNewsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToNewsId()

    public fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()
  }
}
