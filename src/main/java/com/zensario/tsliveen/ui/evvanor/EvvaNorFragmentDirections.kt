/*
 * Exposes the navigation actions available from the EvvaNor screen as NavDirections objects for a
 * NavController to execute. Each factory forwards its arguments unchanged to the identically named
 * MainGraphDirections method and returns that result. Argument types and defaults here therefore
 * have to match that class. Nothing is stored, so calls can come in any order.
 */
package com.zensario.tsliveen.ui.evvanor

import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * Static factories only. Even the evvaNor-prefixed actions come from MainGraphDirections rather
 * than being built here, so they take the same arguments everywhere.
 */
class EvvaNorFragmentDirections private constructor() {
  companion object {
    /**
     * stationId is non-null here, so a caller holding a String? must resolve the null before
     * calling.
     */
    public fun actionEvvaNorIdToLiveGamesId(stationId: String):
        NavDirections = MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    /**
     * With no argument the overlay type is OverlayType.IDFA; pass another value to show a
     * different overlay.
     */
    public fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA): NavDirections =
        MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    public fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

    public fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    public fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    /**
     * The default of null is forwarded unchanged, so calling with no argument still yields
     * directions to the video destination.
     */
    public fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    public fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)

    public fun actionGlobalSchedulesId(): NavDirections = MainGraphDirections.actionGlobalSchedulesId()

    /**
     * The title defaults to the literal "Podcasts", but an explicit null is passed through rather
     * than replaced by it.
     */
    public fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
        MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    /**
     * Takes the same three nullable arguments as actionGlobalBrightcoveId but forwards to a
     * separate MainGraphDirections action.
     */
    public fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)

    public fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()

    public fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    public fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()

    public fun actionGlobalEvvaNorId(): NavDirections =
        MainGraphDirections.actionGlobalEvvaNorId()

    public fun actionGlobalSettingsId(): NavDirections = MainGraphDirections.actionGlobalSettingsId()

    public fun actionEvvaNorIdToNewsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToNewsId()

    public fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()
  }
}
