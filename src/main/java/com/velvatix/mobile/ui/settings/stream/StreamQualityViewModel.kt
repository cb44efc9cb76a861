/*
 * Backs the stream quality settings screen. It exposes the stored quality as a resource id, saves
 * a new choice and records it for analytics. When the current media is live, it restarts the
 * matching station so the new quality applies. changeQuality runs in order: read the preference,
 * skip if unchanged, save, track, check that the media is live, find the station locally, then
 * replay it only if the player is playing. All tracking uses page data that is resolved once for
 * the AUDIO_QUALITY screen.
 */
package com.velvatix.mobile.ui.settings.stream

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.PageAnalyticsData
import analytics.TrackingEvent2
import app.player.AudioPlayerController
import app.audio.media.scheduleItem
import app.buildconfig2.AppResources
import app.config.ConfigRepository
import app.duration.isPlaying
import app.media.isLive
import app.model.LiveStation
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.model.data.user.StreamQuality
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import settings.PageAnalytics
import session.LocalSource
import session.UserPreferences

@HiltViewModel
class StreamQualityViewModel @Inject constructor(
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val userPreferences: UserPreferences,
    private val audioPlayerController: AudioPlayerController,
    private val liveStationRepository: LocalSource,
    pageAnalytics: PageAnalytics,
    private val placeholderManager: ConfigRepository,
    private val welredorPageTrackUseCase: WelredorEventUseCase
) : ViewModel() {
    /**
     * Resolved once at construction, so every later action and page event reuses the same page
     * data.
     */
    private val pageAnalytics: PageAnalyticsData = pageAnalytics.getPageData(AppScreen.AUDIO_QUALITY)

    /**
     * Emits a new resource id for each preference emission. The when is an expression and so must
     * be exhaustive, which means every StreamQuality maps to exactly one id.
     */
    val selectedQuality: Flow<Int> = userPreferences.observeUserData().mapLatest { userData ->
        when (userData.streamQuality) {
            StreamQuality.MOBILE -> AppResources.IdRes2.streamQualityMobile
            StreamQuality.HIGH -> AppResources.IdRes2.streamQualityHigh
        }
    }

    /**
     * A null station, meaning no local match was found, returns without touching playback.
     */
    private suspend fun changeMediaItem(liveStation: LiveStation?) {
        if (liveStation == null) return
        var station = liveStation.scheduleItem()
        // Without artwork, fall back to the station's image
        if (station.artworkUrlValue.isEmpty()) {
            // The placeholder comes from the config entry for this station id and is passed
            // through Uri.parse before it replaces the empty artwork.
            val url = Uri.parse(placeholderManager.getStation(liveStation.stationId).artworkUrlPlaceholder).toString()
            station = station.copy(artworkUrlValue = url)
        }
        // Only the first playback state is read. A player that is not playing is left with its
        // current item.
        val isPlaying = audioPlayerController.playbackState.first().isPlaying()
        if (isPlaying)
            audioPlayerController.playMedia(station)
    }

    fun changeQuality(selectedQuality: StreamQuality) {
        viewModelScope.launch {
            val userData = userPreferences.observeUserData().first()
            // Picking the quality already stored does nothing: no save, no analytics and no
            // reload.
            if (userData.streamQuality == selectedQuality) return@launch
            // The save and tracking happen before the live check, so a change made while non-live
            // media is playing is still stored and recorded.
            userPreferences.setStreamQuality(selectedQuality)
            trackQualitySelection(selectedQuality)
            val station = audioPlayerController.currentMediaFlow.first()
            // Only live media is reloaded; anything else keeps playing as it is.
            if (!station.mediaTypeValue.isLive()) return@launch
            // Reload the current live station
            liveStationRepository.stations.first().let { stations ->
                if (stations.isNotEmpty()) {
                    // The station is matched by station id. If nothing matches, the result is null
                    // and changeMediaItem ignores it.
                    val liveStation = stations.firstOrNull { it.stationId == station.stationIdValue }
                    changeMediaItem(liveStation)
                }
            }
        }
    }

    private fun trackQualitySelection(quality: StreamQuality) {
        // Any quality other than HIGH is labelled STANDARD_QUALITY. A missing action map or key
        // gives an empty label.
        val analyticsLabel = if (quality == StreamQuality.HIGH) {
            pageAnalytics.actionMap?.get(AnalyticsAction.HIGH_QUALITY).orEmpty()
        } else {
            pageAnalytics.actionMap?.get(AnalyticsAction.STANDARD_QUALITY).orEmpty()
        }
        val builder = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to analyticsLabel,
            "event_navigation_browsing_method" to "click"
        )
        analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(builder))
    }

    /**
     * The same page name goes to both the general tracker and the Welredor tracker.
     */
    fun trackPageView() {
        val params = getPageTrackingMap.buildPageParams(
            pageName = pageAnalytics.pageNameCopy,
            pageSection = pageAnalytics.pageSectionCopy,
            pageType = pageAnalytics.pageTypeCopy,
            siteName = pageAnalytics.pageSiteNameCopy,
            pageRestrictions = pageAnalytics.pageRestrictionsCopy
        )

        analyticsTrackingUseCase.track(TrackingEvent2.PageEvent(params))
        welredorPageTrackUseCase.trackPageview(pageAnalytics.pageNameCopy)
    }
}
