/*
 * Supplies the navigation directions available from the native fullscreen player. There are two
 * local actions: one carries an array of now-playing items and one takes no arguments. Many
 * wrappers then forward unchanged to the matching MainGraphDirections factory, so callers can
 * reach graph-wide destinations through this one class. Each factory yields an object whose action
 * id and argument bundle a NavController uses to move to the destination. Some wrappers apply
 * their own defaults before forwarding, such as the "Podcasts" title and the IDFA overlay type.
 */
package com.zensario.tsliveen.ui.player

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.R
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.wd.mobile.core.data.model.NowPlayingItem
import com.wd.mobile.core.domain.video_section.BrightCoveVideo

/**
 * The constructor is private, so the class cannot be instantiated and acts only as a namespace for
 * the nested action type and the companion factories.
 */
class NativeFullscreenPlayerFragmentDirections private constructor() {

    /**
     * Carries the now-playing items as the single argument of the action to the now-playing
     * screen.
     */
    data class ActionNativeFullscreenPlayerIdToNowPlayingId(
        val nowPlayingItems: Array<NowPlayingItem>,
    ) : NavDirections {

        /**
         * The NavController resolves this id against the navigation graph to find the destination,
         * so it must match an action declared there.
         */
        override val actionId: Int = R.id.action_native_fullscreen_player_id_to_now_playing_id

        /**
         * Because this is a getter, every read builds a fresh Bundle from the current array. The
         * "nowPlayingItems" key must match the argument name the destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putParcelableArray accepts this array because NowPlayingItem is Parcelable, and
                // an empty array is stored as an empty array.
                result.putParcelableArray(
                    "nowPlayingItems", this.nowPlayingItems

                )
                return result
            }
    }

    /**
     * The first two factories return the NavDirections interface and hide the concrete action
     * type. The rest keep whatever type the MainGraphDirections call returns.
     */
    companion object {

        /**
         * For example, passing an array of three items gives directions whose bundle holds those
         * three items under "nowPlayingItems".
         */
        fun actionNativeFullscreenPlayerIdToNowPlayingId(
            nowPlayingItems: Array<NowPlayingItem>,
        ): NavDirections =
            ActionNativeFullscreenPlayerIdToNowPlayingId(
                nowPlayingItems
            )

        /**
         * No arguments are needed, so ActionOnlyNavDirections supplies the action id together with
         * an empty argument bundle.
         */
        fun actionNativeFullscreenPlayerIdToSleepTimerId(): NavDirections =
            ActionOnlyNavDirections(R.id.action_native_fullscreen_player_id_to_sleep_timer_id)

        /**
         * @see [MainGraphDirections.nativeActionGlobalFullscreenPlayerId]
         */
        fun nativeActionGlobalFullscreenPlayerId() =
            MainGraphDirections.nativeActionGlobalFullscreenPlayerId()

        /**
         * @see [MainGraphDirections.actionGlobalYoutubePlayerId]
         */
        fun actionGlobalYoutubePlayerId(videoId: String) =
            MainGraphDirections.actionGlobalYoutubePlayerId(videoId)

        /**
         * @see [MainGraphDirections.actionGlobalBrightcoveId]
         */
        fun actionGlobalBrightcoveId(video: BrightCoveVideo?, stationId: String?, title: String?) =
            MainGraphDirections.actionGlobalBrightcoveId(video, stationId, title)

        /**
         * @see [MainGraphDirections.actionGlobalBrightcoveUrlId]
         */
        fun actionGlobalBrightcoveUrlId(video: BrightCoveVideo?, stationId: String?, title: String?) =
            MainGraphDirections.actionGlobalBrightcoveUrlId(video, stationId, title)

        /**
         * @see [MainGraphDirections.actionGlobalPodcastsDiscoveryId]
         */
        fun actionGlobalPodcastsDiscoveryId(title: String? = "Podcasts") =
            MainGraphDirections.actionGlobalPodcastsDiscoveryId(title)

        /**
         * @see [MainGraphDirections.actionGlobalSchedulesId]
         */
        fun actionGlobalSchedulesId() =
            MainGraphDirections.actionGlobalSchedulesId()

        /**
         * @see [MainGraphDirections.actionEvvaNorIdToNewsId]
         */
        fun actionEvvaNorIdToNewsId() =
            MainGraphDirections.actionEvvaNorIdToNewsId()

        /**
         * @see [MainGraphDirections.actionEvvaNorIdToLiveGamesId]
         */
        fun actionEvvaNorIdToLiveGamesId(stationId: String) =
            MainGraphDirections.actionEvvaNorIdToLiveGamesId(stationId)

        /**
         * @see [MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId]
         */
        fun actionEvvaNorIdToPushNotificationsPopupId() =
            MainGraphDirections.actionEvvaNorIdToPushNotificationsPopupId()

        /**
         * @See [MainGraphDirections.actionEvvaNorIdToSettingsId]
         */
        fun actionEvvaNorIdToSettingsId() =
            MainGraphDirections.actionEvvaNorIdToSettingsId()

        /**
         * @See [MainGraphDirections.actionGlobalLandingId]
         */
        fun actionGlobalLandingId() =
            MainGraphDirections.actionGlobalLandingId()

        /**
         * @See [MainGraphDirections.actionGlobalEvvaNorId]
         */
        fun actionGlobalEvvaNorId() =
            MainGraphDirections.actionGlobalEvvaNorId()

        /**
         * @see [MainGraphDirections.actionGlobalVideoId]
         */
        fun actionGlobalVideoId(playableVideoId: String? = null) =
            MainGraphDirections.actionGlobalVideoId(playableVideoId)

        /**
         * @see [MainGraphDirections.actionGlobalMessageOverlayId]
         */
        fun actionGlobalMessageOverlayId(overlayType: OverlayType = OverlayType.IDFA) =
            MainGraphDirections.actionGlobalMessageOverlayId(overlayType)

        /**
         * @see [MainGraphDirections.actionGlobalSettingsId]
         */
        fun actionGlobalSettingsId() =
            MainGraphDirections.actionGlobalSettingsId()

        /**
         * @see [MainGraphDirections.actionGlobalSponsorFragment]
         */
        fun actionGlobalSponsorFragment() =
            MainGraphDirections.actionGlobalSponsorFragment()

        /**
         * @see [MainGraphDirections.actionGlobalPushNotificationsId]
         */
        fun actionGlobalPushNotificationsId() =
            MainGraphDirections.actionGlobalPushNotificationsId()
    }
}
