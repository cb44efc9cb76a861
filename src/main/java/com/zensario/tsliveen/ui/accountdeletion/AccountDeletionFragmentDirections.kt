/*
 * Provides the navigation actions that the account deletion screen can use. Every function passes
 * its arguments unchanged to the same-named factory on MainGraphDirections and returns that
 * NavDirections, so this class adds no destinations of its own. Only default argument values are
 * applied here before delegating.
 */
package com.zensario.tsliveen.ui.accountdeletion

import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * The private constructor means the companion functions are the only way to use this class.
 */
class AccountDeletionFragmentDirections private constructor() {
    companion object {
        fun actionGlobalBrightcoveId(video: BrightCoveVideo?, stationId: String?, title: String?): NavDirections = MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)
        fun actionGlobalBrightcoveUrlId(video: BrightCoveVideo?, stationId: String?, title: String?): NavDirections = MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)
        fun actionGlobalLandingId(): NavDirections = MainGraphDirections.actionGlobalLandingId()
        fun actionGlobalEvvaNorId(): NavDirections = MainGraphDirections.actionGlobalEvvaNorId()
        /**
         * Callers that pass no overlay type get the IDFA overlay.
         */
        fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA): NavDirections = MainGraphDirections.actionGlobalMessageOverlayId(overlayType)
        /**
         * The title falls back to Podcasts only when the argument is omitted; an explicit null is
         * passed through as null.
         */
        fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts"): NavDirections = MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)
        fun actionGlobalPushNotificationsId(): NavDirections = MainGraphDirections.actionGlobalPushNotificationsId()
        fun actionGlobalSchedulesId(): NavDirections = MainGraphDirections.actionGlobalSchedulesId()
        fun actionGlobalSettingsId(): NavDirections = MainGraphDirections.actionGlobalSettingsId()
        fun actionGlobalSponsorFragment(): NavDirections = MainGraphDirections.actionGlobalSponsorFragment()
        /**
         * Omitting the id forwards null to the global video action.
         */
        fun actionGlobalVideoId(playableVideoId: String? = null): NavDirections = MainGraphDirections.actionGlobalVideoId(playableVideoId)
        /**
         * Unlike the Brightcove actions, the YouTube action needs a non-null video id.
         */
        fun actionGlobalYoutubePlayerId(videoId: String): NavDirections = MainGraphDirections.actionGlobalYoutubePlayerId(videoId)
        fun actionEvvaNorIdToLiveGamesId(stationId: String): NavDirections = MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)
        fun actionEvvaNorIdToNewsId(): NavDirections = MainGraphDirections.actionEvvaNorIdToNewsId()
        fun actionEvvaNorIdToPushNotificationsPopupId(): NavDirections = MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()
        fun actionEvvaNorIdToSettingsId(): NavDirections = MainGraphDirections.actionEvvaNorIdToSettingsId()
        fun nativeActionGlobalFullscreenPlayerId(): NavDirections = MainGraphDirections.nativeActionGlobalFullscreenPlayerId()
    }
}
