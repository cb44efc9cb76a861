/*
 * Lists the navigation actions the podcast episodes screen may fire, each returned as
 * NavDirections for a NavController. One action is defined here: the move to episode details,
 * which packs episodeId and podcastId into a Bundle under those keys along with its action id from
 * R. Every other companion function forwards its arguments unchanged to MainGraphDirections, which
 * supplies their ids and arguments. The private constructor leaves the companion as the only way
 * to use the class.
 */
package com.zensario.tsliveen.ui.podcasts.episodes

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.R
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

class PodcastEpisodesFragmentDirections private constructor() {
  /**
   * Both ids are non-null strings, so the details screen gets a value under each key; arguments
   * builds a new Bundle on every read.
   */
  data class ActionPodcastEpisodesIdToPodcastEpisodeDetailsId(
    public val episodeId: String,
    public val podcastId: String,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_podcastEpisodesId_to_podcastEpisodeDetailsId

    override val arguments: Bundle
      get() {
        val __outBundle = Bundle()
        __outBundle.putString("episodeId", this.episodeId)
        __outBundle.putString("podcastId", this.podcastId)
        return __outBundle
      }
  }

  companion object {
    /**
     * Typed as NavDirections so callers depend only on actionId and arguments.
     */
    public fun actionPodcastEpisodesIdToPodcastEpisodeDetailsId(episodeId: String, podcastId: String): NavDirections = ActionPodcastEpisodesIdToPodcastEpisodeDetailsId(episodeId, podcastId)

    public fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()

    public fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    @Suppress("FunctionName")
    public fun actionGlobalSchedulesId(): NavDirections =
        MainGraphDirections.actionGlobalSchedulesId()

    @Suppress("FunctionName")
    public fun actionGlobalEvvaNorId(): NavDirections =
        MainGraphDirections.actionGlobalEvvaNorId()

    public fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()

    @Suppress("FunctionName")
    public fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    @Suppress("FunctionName")
    public fun actionGlobalSettingsId(): NavDirections =
        MainGraphDirections.actionGlobalSettingsId()

    /**
     * Leaving out title sends Podcasts; passing null forwards null rather than the default.
     */
    public fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
        MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    /**
     * All three values may be null and are forwarded in the same order; the next function differs
     * only in the MainGraphDirections function it calls.
     */
    public fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId,
        title)

    public fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId,
        title)

    public fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    /**
     * Without an argument, forwards null as playableVideoId.
     */
    public fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    public fun actionEvvaNorIdToNewsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToNewsId()

    public fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()

    public fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

    public fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
        MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    /**
     * OverlayType.IDFA is used when the caller gives no overlay type.
     */
    public fun actionGlobalMessageOverlayId(
      overlayType: OverlayType = OverlayType.IDFA,
    ): NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)
  }
}
