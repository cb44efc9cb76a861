/*
 * Builds NavDirections for leaving the podcasts screen. One action local to this screen packs a
 * title and podcast id into a Bundle. A set of global actions each forward their arguments
 * unchanged to MainGraphDirections. The outer class has a private constructor and serves only as a
 * namespace for the companion's factory functions.
 */
package com.zensario.tsliveen.ui.podcasts

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.R
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

class PodcastsFragmentDirections private constructor() {
  /**
   * The title falls back to "Podcast" and podcastId to null when not given, and both travel to the
   * destination inside the Bundle built by arguments.
   */
  data class ActionPodcastsIdToPodcastEpisodesId(
    val title: String? = "Podcast",
    val podcastId: String? = null,
  ) : NavDirections {
    /**
     * This id ties the object to the navigation graph action that the NavController runs.
     */
    override val actionId: Int = R.id.action_podcastsId_to_podcastEpisodesId

    override val arguments: Bundle
      get() {
        // A fresh Bundle is built on each read, so changing a returned Bundle does not alter this
        // action; a null title or podcastId is still written, leaving the key present with a null
        // value rather than missing.
        val __result = Bundle()
        __result.putString("title", this.title)
        __result.putString("podcastId", this.podcastId)
        return __result
      }
  }

  companion object {
    /**
     * The defaults mirror the data class, so actionPodcastsIdToPodcastEpisodesId() with no
     * arguments gives title "Podcast" and podcastId null.
     */
    fun actionPodcastsIdToPodcastEpisodesId(title: String? = "Podcast", podcastId: String?
        = null): NavDirections = ActionPodcastsIdToPodcastEpisodesId(title, podcastId)

    /**
     * The global actions below add no logic of their own: each passes its arguments straight to
     * the matching MainGraphDirections call, with defaults such as OverlayType.IDFA or the title
     * "Podcasts" applied here before forwarding.
     */
    fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video,
        stationId, title)

    fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video,
        stationId, title)

    fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()

    fun actionGlobalEvvaNorId(): NavDirections = MainGraphDirections.actionGlobalEvvaNorId()

    fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA): NavDirections =
        MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
        MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    fun actionGlobalSchedulesId(): NavDirections = MainGraphDirections.actionGlobalSchedulesId()

    fun actionGlobalSettingsId(): NavDirections = MainGraphDirections.actionGlobalSettingsId()

    fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    /**
     * The videoId is non-null and has no default, so every caller must supply one.
     */
    fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()

    /**
     * The stationId must be a non-null String, unlike the nullable stationId of the Brightcove
     * actions.
     */
    fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
        MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    fun actionEvvaNorIdToNewsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToNewsId()

    fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

    fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()
  }
}
