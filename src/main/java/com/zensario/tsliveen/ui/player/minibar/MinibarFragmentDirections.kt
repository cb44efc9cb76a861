/*
 * Gives the minibar fragment the same navigation directions as PlayerActivityDirections, with the
 * same names, signatures and defaults. Each function forwards to MainGraphDirections. Because the
 * two lists are written out separately, adding or changing an action in the main graph means
 * editing both files to keep them matching.
 */
package com.zensario.tsliveen.ui.player.minibar

import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * It cannot be instantiated; callers reach the functions only through the companion.
 */
class MinibarFragmentDirections private constructor() {
    companion object {
        fun actionGlobalBrightcoveId(video: BrightCoveVideo?, stationId: String?, title: String?): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)

        fun actionGlobalBrightcoveUrlId(video: BrightCoveVideo?, stationId: String?, title: String?): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)

        fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()

        fun actionGlobalEvvaNorId(): NavDirections = MainGraphDirections.actionGlobalEvvaNorId()

        /**
         * Omitting overlayType forwards OverlayType.IDFA; any other overlay has to be passed
         * explicitly.
         */
        fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA): NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

        /**
         * Omitting title sends "Podcasts", while passing null sends null to the destination.
         */
        fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections = MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

        fun actionGlobalPushNotificationsId(): NavDirections = MainGraphDirections.actionGlobalPushNotificationsId()

        fun actionGlobalSchedulesId(): NavDirections = MainGraphDirections.actionGlobalSchedulesId()

        fun actionGlobalSettingsId(): NavDirections = MainGraphDirections.actionGlobalSettingsId()

        fun actionGlobalSponsorFragment(): NavDirections = MainGraphDirections.actionGlobalSponsorFragment()

        /**
         * playableVideoId defaults to null, so the no-argument call opens the video destination
         * without a selected video.
         */
        fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections = MainGraphDirections.actionGlobalVideoId(playableVideoId)

        fun actionGlobalYoutubePlayerId(videoId: String): NavDirections = MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

        /**
         * stationId must be non-null, because the live games action requires it.
         */
        fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections = MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

        fun actionEvvaNorIdToNewsId(): NavDirections = MainGraphDirections.actionEvvaNorIdToNewsId()

        fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections = MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

        fun actionEvvaNorIdToSettingsId(): NavDirections = MainGraphDirections.actionEvvaNorIdToSettingsId()

        fun nativeActionGlobalFullscreenPlayerId(): NavDirections = MainGraphDirections.nativeActionGlobalFullscreenPlayerId()
    }
}
