/*
 * Exposes navigation actions for the video screen, each forwarding unchanged to the matching
 * function of MainGraphDirections and returning its NavDirections. The private constructor leaves
 * only the companion functions for callers, and any argument defaults declared here are applied
 * before forwarding, so a caller that omits them passes these values on.
 */
package com.zensario.tsliveen.ui.videosection

import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

class VideoFragmentDirections private constructor() {
    companion object {
        /**
         * Omitting the id passes null on as the video id.
         */
        public fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections =
                MainGraphDirections.actionGlobalVideoId(playableVideoId)

        public fun nativeActionGlobalFullscreenPlayerId(): NavDirections =
                MainGraphDirections.nativeActionGlobalFullscreenPlayerId()

        public fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()

        public fun actionGlobalEvvaNorId(): NavDirections =
                MainGraphDirections.actionGlobalEvvaNorId()

        public fun actionGlobalSponsorFragment(): NavDirections =
                MainGraphDirections.actionGlobalSponsorFragment()

        public fun actionEvvaNorIdToSettingsId(): NavDirections =
                MainGraphDirections.actionEvvaNorIdToSettingsId()

        public fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections =
                MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

        public fun actionEvvaNorIdToNewsId(): NavDirections = MainGraphDirections.actionEvvaNorIdToNewsId()

        /**
         * Both Brightcove actions take the video, station id and title as nullable values with no
         * defaults and pass all three in this order, so each must be given even when it is null.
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

        /**
         * The video id here is non-null, unlike the id taken by actionGlobalVideoId.
         */
        public fun actionGlobalYoutubePlayerId(videoId: String): NavDirections =
                MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

        /**
         * Without an argument the overlay type forwarded is OverlayType.IDFA.
         */
        public fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA): NavDirections =
                MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

        public fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections =
                MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

        /**
         * Without an argument the title forwarded is the string Podcasts; an explicit null is
         * forwarded as null.
         */
        public fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections =
                MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

        public fun actionGlobalPushNotificationsId(): NavDirections =
                MainGraphDirections.actionGlobalPushNotificationsId()

        public fun actionGlobalSettingsId(): NavDirections = MainGraphDirections.actionGlobalSettingsId()

        public fun actionGlobalSchedulesId(): NavDirections = MainGraphDirections.actionGlobalSchedulesId()
    }
}
