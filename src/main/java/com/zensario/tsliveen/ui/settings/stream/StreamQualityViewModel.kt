/*
 * Backs the stream quality settings screen. It exposes the stored quality as a view id and saves a
 * new choice, then reports that choice as an analytics action. Finally, when the current or last
 * played media is live, it re-adds the matching live station's media item to the player.
 * changeQuality drives this in order: read preferences, stop if unchanged, save, track, look up
 * the station, then changeMediaItem. That last step takes one of two paths depending on whether
 * ads are enabled. trackPage is separate and sends the page events for the same analytics screen.
 */
package com.zensario.tsliveen.ui.settings.stream

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensario.tsliveen.R
import com.wd.mobile.core.domain.obleno.ObleNoEnabledUseCase
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.common.PlaceholderManager
import com.wd.mobile.core.domain.live.LiveStation
import com.wd.mobile.core.domain.live.LiveStationRepository
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import com.wd.mobile.core.ext.getStationId
import com.wd.mobile.core.ext.isLive
import com.wd.mobile.core.ext.toMediaItem
import com.wd.mobile.core.model.StreamQuality
import com.wd.mobile.player.adwizz.BelmeFenManager
import com.wd.mobile.player.adwizz.ObleNoUrlDecorationUseCase
import com.wd.mobile.player.common.MediaServiceConnection
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class StreamQualityViewModel @Inject constructor(
  private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
  private val getPageTrackingMap: GetPageTrackingMapUseCase,
  private val userPreferencesRepository: UserPreferencesRepository,
  private val mediaServiceConnection: MediaServiceConnection,
  private val belmeFenManager: BelmeFenManager,
  private val obleNoUrlDecorationUseCase: ObleNoUrlDecorationUseCase,
  private val liveStationRepository: LiveStationRepository,
  brandMapper: BrandMapper,
  private val placeholderManager: PlaceholderManager,
  private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
  private val isAdsEnabled: ObleNoEnabledUseCase
) : ViewModel() {

  /**
   * Screen analytics config for AUDIO_QUALITY. trackAction reads its action names and trackPage
   * reads its page fields.
   */
  private val analytics = brandMapper[AppScreen.AUDIO_QUALITY]

  /**
   * Each user-data emission becomes a view id, for example StreamQuality.HIGH becomes R.id.high.
   * The when is the lambda's value, so it must cover every StreamQuality case.
   */
  val selectedQuality = userPreferencesRepository.getUserData().mapLatest {
    when(it.streamQuality) {
      StreamQuality.MOBILE -> R.id.standard
      StreamQuality.HIGH -> R.id.high
    }
  }

  /**
   * Returns without doing anything when there is no station or no connected player.
   */
  private suspend fun changeMediaItem(liveStation: LiveStation?) {
    liveStation ?: return
    val player = mediaServiceConnection.player ?: return
    // Read before the item is replaced so the earlier play state can be restored afterwards.
    val isPlaying = player.isPlaying
    // The placeholder URI is looked up by the station's id.
    val item = liveStation.toMediaItem(placeholderManager[liveStation.stationId].minibarPlaceholderUri)

    // With ads on, the ObleNo-decorated URL is played through belmeFenManager and playWhenReady
    // is not set.
    if (isAdsEnabled()) {
      // With ads on, the decorated item is added to the connection and its URI is also handed to
      // belmeFenManager.
      val decoratedItem = obleNoUrlDecorationUseCase(item)
      mediaServiceConnection.addMedia(decoratedItem)

      decoratedItem.localConfiguration?.uri.toString().let {
        belmeFenManager.play(it)
      }

      if (!isPlaying) {
        // briefly let the ad stream start, then pause it when playback was not active
        delay(100)
        belmeFenManager.pause()
      }
      return
    }

    // Without ads, the plain item is added and playWhenReady is set to the earlier state. A paused
    // player therefore stays paused after the quality change.
    mediaServiceConnection.addMedia(item)
    player.playWhenReady = isPlaying
  }

  private fun trackAction(quality: StreamQuality) {
    // The action name depends on the chosen quality. A missing entry or a null actions map yields
    // null.
    val action = if (quality == StreamQuality.HIGH) analytics.actions?.get(AnalyticsAction.HIGH_QUALITY) else analytics.actions?.get(AnalyticsAction.STANDARD_QUALITY)
    // A null action name is sent as an empty string under event_navigation_name.
    val actionTrackingMap = hashMapOf(
      "event_navigation_action" to "navigation",
      "event_navigation_name" to (action ?: ""),
      "event_navigation_browsing_method" to "click"
    )

    analyticsTrackingUseCase.track(TrackingData.Action(actionTrackingMap))
  }

  /**
   * The work runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
   * finishes.
   */
  fun changeQuality(selectedQuality: StreamQuality) {
    viewModelScope.launch {
      // first() takes a single snapshot of the preferences instead of collecting them.
      val userData = userPreferencesRepository.getUserData().first()

      // Picking the quality that is already stored does nothing: nothing is saved, tracked or
      // swapped.
      if(userData .streamQuality == selectedQuality) return@launch

      // The new quality is saved and tracked before any media check, so the choice is stored even
      // when nothing is playing.
      userPreferencesRepository.setStreamingQuality(selectedQuality)
      trackAction(selectedQuality)

      val mediaItem = mediaServiceConnection.player?.currentMediaItem // gets current item
        ?: mediaServiceConnection.getLastPlayedMedia() // get last played if player is empty

      // Only live media leads to a swap. Other items stop here.
      if(!mediaItem.isLive()) return@launch

      // A single snapshot of the station list is taken.
      val stations = liveStationRepository.getStations().first()

      // An empty list means there is no swap.
      if(stations.isNotEmpty()) {
        // The station is matched by the now-playing station id. If none matches, null is passed
        // and changeMediaItem returns early.
        val lastPlayedLiveStation = stations.firstOrNull { it.stationId == mediaServiceConnection
          .nowPlaying.value.getStationId()
        }
        // swap to the matching live station
        changeMediaItem(lastPlayedLiveStation)
      }
    }
  }

  /**
   * Sends the analytics page event and the Welredor page track under the same page name.
   */
  fun trackPage() {
    // The page map is built from the five page fields of the AUDIO_QUALITY analytics config.
    val trackingMap = getPageTrackingMap(
      analytics.pageName,
      analytics.pageSection,
      analytics.pageType,
      analytics.pageSiteName,
      analytics.pageRestrictions
    )
    analyticsTrackingUseCase.track(TrackingData.Page(trackingMap))

    welredorPageTrackUseCase(analytics.pageName)
  }
}
