/*
 * Describes each navigation action of one graph as a NavDirections value: an action id paired with
 * a Bundle of arguments. Actions that take arguments are data classes whose arguments getter
 * copies their fields into a fresh Bundle under fixed keys. Actions without arguments are plain
 * ActionOnlyNavDirections. Callers reach all of them through the companion's factory functions.
 */
package com.zensario.tsliveen

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo
import java.io.Serializable

/**
 * The constructor is private, so the class serves only as a namespace for its nested types and
 * companion.
 */
class MainGraphDirections private constructor() {
  /**
   * As a data class, two instances with the same video, stationId and title are equal, and all
   * three may be null.
   */
  public data class ActionGlobalBrightcoveId(
    public val video: BrightCoveVideo?,
    public val stationId: String?,
    public val title: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_brightcove_id

    /**
     * A new Bundle is built on every read, so callers never share one; the video is stored first,
     * then the two strings.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The check runs on the declared type BrightCoveVideo, not on the runtime value, so every
        // call takes the same branch; a null video passes either nullable cast and is stored as a
        // null entry.
        if (Parcelable::class.java.isAssignableFrom(BrightCoveVideo::class.java)) {
          result.putParcelable("video", this.video as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BrightCoveVideo::class.java)) {
          result.putSerializable("video", this.video as Serializable?)
        } else {
          // Reached only when BrightCoveVideo implements neither interface, in which case every
          // read of arguments fails before any string is stored.
          throw UnsupportedOperationException(BrightCoveVideo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null stationId or title is stored as a null value under its key rather than being left
        // out.
        result.putString("stationId", this.stationId)
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * Carries the same three fields and fills the Bundle with the same keys as
   * ActionGlobalBrightcoveId; only actionId differs.
   */
  public data class ActionGlobalBrightcoveUrlId(
    public val video: BrightCoveVideo?,
    public val stationId: String?,
    public val title: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_brightcove_url_id

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BrightCoveVideo::class.java)) {
          result.putParcelable("video", this.video as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BrightCoveVideo::class.java)) {
          result.putSerializable("video", this.video as Serializable?)
        } else {
          throw UnsupportedOperationException(BrightCoveVideo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("stationId", this.stationId)
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * The overlay type cannot be null and is OverlayType.IDFA when omitted.
   */
  public data class ActionGlobalMessageOverlayId(
    public val overlayType: OverlayType = OverlayType.IDFA,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_message_overlay_id

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The casts need no nullable type because overlayType is never null.
        if (Parcelable::class.java.isAssignableFrom(OverlayType::class.java)) {
          result.putParcelable("overlayType", this.overlayType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OverlayType::class.java)) {
          result.putSerializable("overlayType", this.overlayType as Serializable)
        }
        return result
      }
  }

  /**
   * The "Podcasts" default applies only when the argument is omitted; an explicit null is kept and
   * stored as a null title.
   */
  public data class ActionGlobalPodcastsDiscoveryId(
    public val title: String? = "Podcasts",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_podcasts_discovery_id

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * With the default, the Bundle still holds the playableVideoId key, mapped to null.
   */
  public data class ActionGlobalVideoId(
    public val playableVideoId: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_videoId

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("playableVideoId", this.playableVideoId)
        return result
      }
  }

  /**
   * videoId cannot be null, so this Bundle always holds a non-null string under videoId.
   */
  public data class ActionGlobalYoutubePlayerId(
    public val videoId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_youtube_player_id

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("videoId", this.videoId)
        return result
      }
  }

  /**
   * Moves from the evvaNorId destination and requires a non-null stationId.
   */
  public data class ActionEvvaNorIdToLiveGamesId(
    public val stationId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_evvaNorId_to_liveGamesId

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("stationId", this.stationId)
        return result
      }
  }

  /**
   * Each factory function returns the NavDirections interface type, and those with parameters
   * forward them unchanged to the matching data class with the same defaults.
   */
  public companion object {
    /**
     * An action without arguments needs no nested class, because ActionOnlyNavDirections pairs the
     * id with an empty Bundle.
     */
    public fun actionGlobalLandingId(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_landing_id)

    public fun actionGlobalEvvaNorId(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_evvaNorId)

    public fun actionEvvaNorIdToNewsId(): NavDirections =
        ActionOnlyNavDirections(R.id.action_evvaNorId_to_NewsId)

    public fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        ActionOnlyNavDirections(R.id.action_evvaNorId_to_pushNotificationsPopupId)

    public fun actionGlobalPushNotificationsId(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_pushNotificationsId)

    public fun actionGlobalSchedulesId(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_schedules_id)

    public fun actionGlobalSettingsId(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settingsId)

    public fun actionEvvaNorIdToSettingsId(): NavDirections =
        ActionOnlyNavDirections(R.id.action_evvaNorId_to_settingsId)

    public fun actionGlobalSponsorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sponsorFragment)

    public fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        ActionOnlyNavDirections(R.id.native_action_global_fullscreenPlayerId)

    public fun actionGlobalBrightcoveId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = ActionGlobalBrightcoveId(video, stationId, title)

    public fun actionGlobalBrightcoveUrlId(
      video: BrightCoveVideo?,
      stationId: String?,
      title: String?,
    ): NavDirections = ActionGlobalBrightcoveUrlId(video, stationId, title)

    public fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA): NavDirections =
        ActionGlobalMessageOverlayId(overlayType)

    public fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
        ActionGlobalPodcastsDiscoveryId(title)

    public fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        ActionGlobalVideoId(playableVideoId)

    public fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        ActionGlobalYoutubePlayerId(videoId)

    public fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
        ActionEvvaNorIdToLiveGamesId(stationId)
  }
}
