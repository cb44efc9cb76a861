/*
 * Builds navigation requests that leave the podcasts discovery screen. Each request pairs a
 * destination action id with a Bundle of string arguments. The two nested data classes cover this
 * screen's own actions and rebuild their Bundle on every read of arguments. The companion object's
 * global and shared actions forward to MainGraphDirections, so their ids and arguments are defined
 * there.
 */
package com.zensario.tsliveen.ui.podcasts

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.R
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * The private constructor makes the companion factories the only way to get requests. The outer
 * class holds no state.
 */
public class PodcastsDiscoveryFragmentDirections private constructor() {
  /**
   * Being a data class, two requests with the same brandId are equal and hash alike.
   */
  public data class ActionPodcastsDiscoveryIdToPodcastsId(
    public val brandId: String? = "null"
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_podcasts_discovery_id_to_podcasts_id

    /**
     * This is computed on each access, so every read returns a new Bundle. A null brandId is
     * stored as a null string under the key, not left out.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("brandId", this.brandId)
        return result
      }
  }

  /**
   * title defaults to "Podcast" when the caller gives none, while podcastId defaults to null.
   */
  public data class ActionPodcastsDiscoveryIdToPodcastEpisodesId(
    public val title: String? = "Podcast",
    public val podcastId: String? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_podcasts_discovery_id_to_podcast_episodes_id

    public override val arguments: Bundle
      get() {
        // Both keys are always written, even when their values are null. The keys are fixed
        // literals, so renaming one changes what the receiving side finds.
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("podcastId", this.podcastId)
        return result
      }
  }

  /**
   * Only the defaults redeclared here, such as the "Podcasts" title and OverlayType.IDFA, apply
   * when callers omit those arguments.
   */
  public companion object {
    public fun actionGlobalSchedulesId(): NavDirections =
        MainGraphDirections.actionGlobalSchedulesId()

    public fun actionGlobalEvvaNorId(): NavDirections =
        MainGraphDirections.actionGlobalEvvaNorId()

    public fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    public fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
        MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    public fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)

    public fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)

    public fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    public fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    public fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()

    public fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()

    public fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA):
        NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    public fun actionGlobalSettingsId(): NavDirections =
        MainGraphDirections.actionGlobalSettingsId()

    public fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
        MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    public fun actionEvvaNorIdToNewsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToNewsId()

    public fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

    public fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()

    public fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    /**
     * These defaults match the nested class constructors, so omitting an argument here gives an
     * equal request.
     */
    public fun actionPodcastsDiscoveryIdToPodcastsId(brandId: String? = "null"): NavDirections =
        ActionPodcastsDiscoveryIdToPodcastsId(brandId)

    public
        fun actionPodcastsDiscoveryIdToPodcastEpisodesId(title: String? = "Podcast",
        podcastId: String? = null): NavDirections =
            ActionPodcastsDiscoveryIdToPodcastEpisodesId(title, podcastId)
  }
}
