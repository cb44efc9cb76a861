/*
 * Supplies navigation directions for the player screen by forwarding each call to the matching
 * MainGraphDirections factory, which builds the NavDirections value. None of these functions has
 * logic of its own beyond default arguments, which are filled in here before forwarding. Callers
 * typically hand the result to a NavController to navigate.
 */
package com.zensario.tsliveen.ui.player

import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * The private constructor prevents instances, so the functions are called through the companion,
 * like static members.
 */
class PlayerActivityDirections private constructor() {
    companion object {
        fun actionGlobalBrightcoveId(video: BrightCoveVideo?, stationId: String?, title: String?): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)

        fun actionGlobalBrightcoveUrlId(video: BrightCoveVideo?, stationId: String?, title: String?): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)

        fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()

        fun actionGlobalEvvaNorId(): NavDirections = MainGraphDirections.actionGlobalEvvaNorId()

        /**
         * A call with no argument forwards OverlayType.IDFA, the same as passing it explicitly.
         */
        fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA): NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

        /**
         * The "Podcasts" default applies only when the argument is omitted; an explicit null is
         * forwarded as null.
         */
        fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections = MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

        fun actionGlobalPushNotificationsId(): NavDirections = MainGraphDirections.actionGlobalPushNotificationsId()

        fun actionGlobalSchedulesId(): NavDirections = MainGraphDirections.actionGlobalSchedulesId()

        fun actionGlobalSettingsId(): NavDirections = MainGraphDirections.actionGlobalSettingsId()

        fun actionGlobalSponsorFragment(): NavDirections = MainGraphDirections.actionGlobalSponsorFragment()

        fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections = MainGraphDirections.actionGlobalVideoId(playableVideoId)

        /**
         * Unlike playableVideoId above, videoId is non-null, so the caller must already have an
         * id.
         */
        fun actionGlobalYoutubePlayerId(videoId: String): NavDirections = MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

        /**
         * stationId is non-null here, unlike the nullable stationId of the Brightcove actions.
         */
        fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections = MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

        fun actionEvvaNorIdToNewsId(): NavDirections = MainGraphDirections.actionEvvaNorIdToNewsId()

        fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections = MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

        fun actionEvvaNorIdToSettingsId(): NavDirections = MainGraphDirections.actionEvvaNorIdToSettingsId()

        fun nativeActionGlobalFullscreenPlayerId(): NavDirections = MainGraphDirections.nativeActionGlobalFullscreenPlayerId()
    }
}
