/*
 * Lists the navigation directions that can be taken from the push notification popup. Each
 * function forwards to the function of the same name on MainGraphDirections, passing its arguments
 * on unchanged. A few give default argument values, so callers may omit those arguments.
 */
package com.zensario.tsliveen.ui.pushnotifications

import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * The private constructor blocks instances, so the functions are reached through the companion.
 */
class PushNotificationsPopupFragmentDirections private constructor() {
    companion object {
        /**
         * All three arguments may be null and are passed on as given.
         */
        fun actionGlobalBrightcoveId(
            video: BrightCoveVideo?,
            stationId: String?,
            title: String?,
        ): NavDirections =
            MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)

        fun actionGlobalBrightcoveUrlId(
            video: BrightCoveVideo?,
            stationId: String?,
            title: String?,
        ): NavDirections =
            MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)

        fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()

        fun actionGlobalEvvaNorId(): NavDirections = MainGraphDirections.actionGlobalEvvaNorId()

        /**
         * With no argument the overlay type is IDFA.
         */
        fun actionGlobalMessageOverlayId(
            overlayType: OverlayType = OverlayType.IDFA,
        ): NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

        /**
         * The "Podcasts" default applies only when the argument is left out; an explicit null is
         * passed on as null.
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
         * Leaving out the id passes null.
         */
        fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
            MainGraphDirections.actionGlobalVideoId(playableVideoId)

        /**
         * Unlike the other ids here, videoId cannot be null.
         */
        fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
            MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

        /**
         * A station id is required for this action.
         */
        fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
            MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

        fun actionEvvaNorIdToNewsId(): NavDirections =
            MainGraphDirections.actionEvvaNorIdToNewsId()

        fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
            MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

        fun actionEvvaNorIdToSettingsId(): NavDirections =
            MainGraphDirections.actionEvvaNorIdToSettingsId()

        /**
         * Forwarded unchanged like the others, despite its different prefix.
         */
        fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
            MainGraphDirections.nativeActionGlobalFullscreenPlayerId()
    }
}
