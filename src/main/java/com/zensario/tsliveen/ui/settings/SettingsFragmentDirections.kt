/*
 * Builds the navigation actions that the settings screen can use to leave itself. The private
 * constructor means the class is never instantiated, and every entry point lives in the companion
 * object. Most functions pass their arguments unchanged to the matching MainGraphDirections call,
 * so their behaviour is defined there. The functions starting with actionSettingsId instead wrap a
 * settings-specific action ID in ActionOnlyNavDirections, which carries no arguments.
 */
package com.zensario.tsliveen.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.R
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

class SettingsFragmentDirections private constructor() {
  companion object {
    /**
     * Forwards the video, station and title unchanged, and any of them may be null.
     */
    fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)

    fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)

    fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()

    fun actionGlobalEvvaNorId(): NavDirections = MainGraphDirections.actionGlobalEvvaNorId()

    /**
     * With no argument given, it opens the overlay with the IDFA type.
     */
    fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA): NavDirections =
        MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    /**
     * Without an argument, the title is "Podcasts"; passing null explicitly sends a null title
     * instead.
     */
    fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
        MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    fun actionGlobalSchedulesId(): NavDirections = MainGraphDirections.actionGlobalSchedulesId()

    fun actionGlobalSettingsId(): NavDirections = MainGraphDirections.actionGlobalSettingsId()

    fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    /**
     * The default of null forwards a missing video ID to the graph action.
     */
    fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    /**
     * Unlike the other video actions, this one requires a non-null video ID.
     */
    fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    /**
     * These actions carry an EvvaNor source in their names but are still built through
     * MainGraphDirections.
     */
    fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
        MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    fun actionEvvaNorIdToNewsId(): NavDirections = MainGraphDirections.actionEvvaNorIdToNewsId()

    fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

    fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()

    /**
     * Only the action ID is supplied, so the destination receives no arguments from this call.
     */
    fun actionSettingsIdToAccountDeletionId(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsId_to_accountDeletionId)

    fun actionSettingsIdToAlexaLinkingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsId_to_alexaLinkingFragment)

    fun actionSettingsIdToLandingId(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsId_to_landingId)

    fun actionSettingsIdToPushNotificationsId(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsId_to_pushNotificationsId)

    /**
     * This action's resource ID uses a different naming pattern (action_settings_id_) from its
     * neighbours, so the exact name matters if the resource is renamed.
     */
    fun actionSettingsIdToStreamQualityFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settings_id_to_streamQualityFragment)

    /**
     * Forwards to the native global fullscreen-player action and passes no arguments.
     */
    fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()
  }
}
