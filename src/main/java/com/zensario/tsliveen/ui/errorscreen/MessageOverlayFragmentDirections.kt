/*
 * Builds the NavDirections that can be followed from the message overlay screen. Only
 * actionMessageOverlayIdToLandingId is defined here, as an argument-less action on a resource id.
 * Every other function forwards to MainGraphDirections with its arguments unchanged, so those
 * global actions keep one shared definition.
 */
package com.zensario.tsliveen.ui.errorscreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.R
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * The private constructor means no instances; callers reach every function through the companion
 * object.
 */
class MessageOverlayFragmentDirections private constructor() {
  companion object {
    fun actionMessageOverlayIdToLandingId(): NavDirections =
        ActionOnlyNavDirections(R.id.action_messageOverlayId_to_landingId)

    fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
        MainGraphDirections.nativeActionGlobalFullscreenPlayerId()

    /**
     * Omitting overlayType passes IDFA explicitly, the same value fromBundle falls back to when
     * the key is absent.
     */
    fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA):
        NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

    fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()

    fun actionGlobalEvvaNorId(): NavDirections = MainGraphDirections.actionGlobalEvvaNorId()

    fun actionGlobalSettingsId(): NavDirections = MainGraphDirections.actionGlobalSettingsId()

    fun actionGlobalSchedulesId(): NavDirections = MainGraphDirections.actionGlobalSchedulesId()

    fun actionGlobalPushNotificationsId(): NavDirections =
        MainGraphDirections.actionGlobalPushNotificationsId()

    /**
     * The video, station id and title may each be null and are forwarded without checks.
     */
    fun actionGlobalBrightcoveUrlId(
        video: BrightCoveVideo?,
        stationId: String?,
        title: String?
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId,
        title)

    /**
     * This takes the same three values as actionGlobalBrightcoveUrlId and differs only in which
     * MainGraphDirections action it returns.
     */
    fun actionGlobalBrightcoveId(
        video: BrightCoveVideo?,
        stationId: String?,
        title: String?
    ): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId,
        title)

    fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
        MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

    /**
     * With no argument, playableVideoId is passed on as null.
     */
    fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
        MainGraphDirections.actionGlobalVideoId(playableVideoId)

    fun actionGlobalSponsorFragment(): NavDirections =
        MainGraphDirections.actionGlobalSponsorFragment()

    /**
     * The default title is "Podcasts", but because the type is String?, an explicit null is still
     * accepted and passed through.
     */
    fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
        MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

    fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

    fun actionEvvaNorIdToSettingsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToSettingsId()

    /**
     * Unlike the Brightcove actions, stationId must be non-null here.
     */
    fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
        MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

    fun actionEvvaNorIdToNewsId(): NavDirections =
        MainGraphDirections.actionEvvaNorIdToNewsId()
  }
}
