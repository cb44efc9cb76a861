/*
 * Turns the media service connection's playback state and current item into fullscreen player UI
 * state and a progress stream, and sends playback commands and analytics. The `state` flow maps
 * each (state, item) pair to a Live, Catchup or Podcast screen. Each of its emissions also
 * restarts a once-per-second ticker that writes `_progressText`, which feeds `progressFlow`.
 * `progressFlow` stays silent until `state` has been collected at least once. Seek methods set
 * `didSeek` and cancel the ticker, so the debounce in `progressFlow` can hold back buffering
 * updates until playback settles.
 */
package com.zensario.tsliveen.ui.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import com.zensario.tsliveen.ui.player.FullScreenPlayerUiState.Catchup
import com.zensario.tsliveen.ui.player.FullScreenPlayerUiState.Live
import com.zensario.tsliveen.ui.player.FullScreenPlayerUiState.Loading
import com.zensario.tsliveen.ui.player.FullScreenPlayerUiState.Podcast
import com.zensario.tsliveen.ui.utils.getWhileUiSubscribed
import com.wd.mobile.core.domain.obleno.ObleNoEnabledUseCase
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.common.Action
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.common.ConfigRepository
import com.wd.mobile.core.domain.common.PlaceholderManager
import com.wd.mobile.core.domain.common.TimestampFormatter
import com.wd.mobile.core.domain.live.LiveStation
import com.wd.mobile.core.domain.live.LiveStationRepository
import com.wd.mobile.core.domain.now_playing.NowPlayingRepository
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.domain.sleeptimer.SleepTimerRepository
import com.wd.mobile.core.data.model.PageAnalyticsData
import com.wd.mobile.core.ext.durationShow
import com.wd.mobile.core.ext.endTimeShow
import com.wd.mobile.core.ext.fullscreenImage
import com.wd.mobile.core.ext.lastPlayedPosition
import com.wd.mobile.core.ext.mediaType
import com.wd.mobile.core.ext.stationId
import com.wd.mobile.core.ext.isLive
import com.wd.mobile.core.ext.percentageProgress
import com.wd.mobile.core.ext.percentageProgressLive
import com.wd.mobile.core.ext.toMediaItem
import com.wd.mobile.core.ext.toUri
import com.wd.mobile.core.model.MediaType
import com.wd.mobile.core.model.TransportControls
import com.wd.mobile.player.adwizz.BelmeFenManager
import com.wd.mobile.player.adwizz.ObleNoUrlDecorationUseCase
import com.wd.mobile.player.common.MediaServiceConnection
import com.wd.mobile.player.common.PlayerState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class NativeFullscreenPlayerViewModel @Inject constructor(
  private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
  private val mediaServiceConnection: MediaServiceConnection,
  private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
  sleepTimerRepository: SleepTimerRepository,
  private val nowPlayingRepository: NowPlayingRepository,
  private val getPageTrackingMap: GetPageTrackingMapUseCase,
  private val brandMapper: BrandMapper,
  private val configRepository: ConfigRepository,
  private val belmeFenManager: BelmeFenManager,
  private val obleNoUrlDecorationUseCase: ObleNoUrlDecorationUseCase,
  private val placeholderManager: PlaceholderManager,
  private val formatter: TimestampFormatter,
  private val liveStationRepository: LiveStationRepository,
  private val isAdsEnabled: ObleNoEnabledUseCase
) : ViewModel() {

  /**
   * Passed straight through from the sleep timer repository, which is used for nothing else here.
   */
  val remainingTime = sleepTimerRepository.remainingTime

  /**
   * Latest progress ticker: replaced in updateProgress and cancelled by initialProgress and by
   * every seek method.
   */
  private var progressJob: Job? = null

  /**
   * Set by the seek methods and cleared by the `progressFlow` debounce once a non-buffering value
   * arrives.
   */
  private var didSeek = false
  /**
   * Null until initialProgress first runs; that null is also how initialProgress knows to start
   * from the saved position rather than the player's.
   */
  private val _progressText = MutableStateFlow<String?>(null)

  /**
   * Recomputed whenever playback state, current item or progress text changes; emits null when
   * neither a current nor a last played item exists.
   */
  val progressFlow = combine(
    mediaServiceConnection.playbackState,
    mediaServiceConnection.nowPlaying,
    _progressText.filterNotNull()
  ) { state, item, progressText ->
    // fall back to the last played media when nothing is loaded
    val mediaItem = item.takeIf { it != MediaItem.EMPTY } ?: mediaServiceConnection.getLastPlayedMedia() ?: return@combine null
    // Stopped or ended shows Play before buffering is checked; Stop is the button shown while
    // playing, and any other state, such as paused, falls back to Play.
    val buttonState = when {
      state.isStopped || state.isEnded -> TransportControls.Play
      state.isBuffering -> TransportControls.Buffering
      state.isPlaying -> TransportControls.Stop
      else -> TransportControls.Play
    }
    // For on-demand items a player position of exactly 0 with a saved position is taken as "not
    // yet restored", e.g. position 0 and lastPlayedPosition 90000 gives progress at 90000.
    val progress = when {
      mediaItem.isLive() -> {
        mediaItem.percentageProgressLive()
      }
      else -> {
        val currentMediaProgress =
          if (mediaServiceConnection.player?.currentPosition == 0L && mediaItem.lastPlayedPosition > 0L) mediaItem.lastPlayedPosition
          else mediaServiceConnection.player?.currentPosition
        mediaItem.percentageProgress(currentMediaProgress)
      }
    }
    // Live items always show the programme duration; on-demand items show the stored duration when
    // not playing and the player's duration only while playing.
    val duration = when {
      !mediaItem.isLive() && !state.isPlaying -> mediaItem.durationShow
      mediaItem.isLive() -> mediaItem.durationShow
      else -> mediaServiceConnection.player?.duration
    }
    FullScreenProgress(progress, progressText, formatter.duration(duration), buttonState)
  }.debounce {
    // hold back updates while buffering right after a seek
    if (didSeek && it?.buttonState == TransportControls.Buffering) {
      100L
    } else {
      didSeek = false
      0L
    }
  }

  /**
   * Shared while the UI is subscribed, starting at Loading and falling back to Loading when there
   * is no current or last played item.
   */
  val state =
    combine(
      mediaServiceConnection.playbackState,
      mediaServiceConnection.nowPlaying
    ) { state: PlayerState, item: MediaItem ->
      // fall back to the last played media when nothing is loaded
      val mediaItem = item.takeIf { it != MediaItem.EMPTY } ?: mediaServiceConnection.getLastPlayedMedia() ?: return@combine Loading
      // Side effect on every emission: resets the progress text and, if playing, starts a fresh
      // ticker for this item.
      updateProgress(mediaItem, state)
      mapMediaToState(mediaItem)
    }.stateIn(
      scope = viewModelScope,
      started = getWhileUiSubscribed(),
      initialValue = Loading
    )

  /**
   * A null station leaves the player untouched; otherwise the live item gets the station's minibar
   * placeholder, its URL is decorated, and the ad manager is started on the decorated URI after
   * the item is added.
   */
  private suspend fun changeMediaItem(liveStation: LiveStation?) {
    val liveMediaItem = liveStation?.toMediaItem(
      placeholderManager.get(liveStation.stationId).minibarPlaceholderUri
    ) ?: return
    val mediaItem = obleNoUrlDecorationUseCase(liveMediaItem)
    mediaServiceConnection.addMedia(mediaItem)
    belmeFenManager.play(mediaItem.localConfiguration?.uri.toString())
  }

  /**
   * Writes one immediate progress value so the text is correct before or without a ticker:
   * remaining time to the show's end for live, elapsed time otherwise.
   */
  private fun initialProgress(media: MediaItem) {
    progressJob?.cancel()
    val progress =
      if (media.isLive()) formatter.remainingTime(media.endTimeShow)
      else formatter.elapsedTime(
        if (_progressText.value == null) media.lastPlayedPosition
        else mediaServiceConnection.player?.currentPosition
      )
    _progressText.value = progress
  }

  /**
   * Only the first emission of the config list is read; a station missing from it counts as
   * disabled.
   */
  private suspend fun isNowPlayingEnabled(stationId: String): Boolean =
    configRepository.getEnabledDrateNia().first()
      .find { it.stationId == stationId }?.hasRecentlyPlayed ?: false

  /**
   * Suspends because the live branch may read config and the now-playing list; all three branches
   * take backgrounds from the station's placeholder entry.
   */
  private suspend fun mapMediaToState(media: MediaItem): FullScreenPlayerUiState =
    when (media.mediaType) {
      MediaType.Live -> {
        val fullScreenRootBackground = placeholderManager.get(media.stationId).fullScreenRootBackground
        val fullscreenBackgroundUri = placeholderManager.get(media.stationId).fullScreenDrawableBackground
        // An empty fullscreen image gives a null hero URI, leaving the presenter placeholder for
        // the UI.
        Live(
          heroUri = if (media.fullscreenImage.isNotEmpty()) media.fullscreenImage.toUri() else null,
          placeholderUri = placeholderManager.get(media.stationId).presenterPlaceholder,
          nowPlaying = if (isNowPlayingEnabled(media.stationId)) {
            nowPlayingRepository.getNowPlayingList(media.stationId).toList()
          } else null,
          fullScreenRootBackground = fullScreenRootBackground,
          fullScreenDrawableBackground = fullscreenBackgroundUri,
          artist = media.mediaMetadata.artist.toString(),
          title = media.mediaMetadata.title.toString()
        )
      }

      MediaType.CatchUp -> {
        val fullScreenRootBackground = placeholderManager.get(media.stationId).fullScreenRootBackground
        val fullscreenBackgroundUri = placeholderManager.get(media.stationId).fullScreenDrawableBackground
        Catchup(
          heroUri = if (media.fullscreenImage.isNotEmpty()) media.fullscreenImage.toUri() else null,
          placeholderUri = placeholderManager.get(media.stationId).presenterPlaceholder,
          fullScreenRootBackground = fullScreenRootBackground,
          fullScreenDrawableBackground = fullscreenBackgroundUri,
          artist = media.mediaMetadata.artist.toString(),
          title = media.mediaMetadata.title.toString()
        )
      }

      // Podcasts use the item's artwork URI as their hero and carry no presenter placeholder or
      // drawable background.
      MediaType.Podcast -> {
        val fullScreenRootBackground = placeholderManager.get(media.stationId).fullScreenRootBackground
        Podcast(
          heroUri = media.mediaMetadata.artworkUri.toString(),
          fullScreenRootBackground = fullScreenRootBackground,
          artist = media.mediaMetadata.artist.toString(),
          title = media.mediaMetadata.title.toString()
        )
      }
    }

  /**
   * The ticker captures this `media`, so a later item only takes effect through the next `state`
   * emission, which calls this again.
   */
  private fun updateProgress(media: MediaItem, state: PlayerState) {
    initialProgress(media)
    if (state.isPlaying) {
      progressJob = viewModelScope.launch {
        while (isActive) {
          // Live re-reads remaining time against the fixed show end each second; on-demand
          // re-reads the player position.
          val progress = if (media.isLive()) {
            formatter.remainingTime(media.endTimeShow)
          } else {
            formatter.elapsedTime(mediaServiceConnection.player?.currentPosition)
          }
          _progressText.value = progress
          delay(ONE_SECOND)
        }
        progressJob?.cancel()
      }
    }
  }

  /**
   * Three paths: resume if the last played on-demand item is already loaded; rebuild the live
   * stream through the ad path when ads are enabled; otherwise reload the last item at its saved
   * position.
   */
  fun play() {
    viewModelScope.launch {
      val player = mediaServiceConnection.player ?: return@launch
      val item = mediaServiceConnection.getLastPlayedMedia() ?: return@launch
      // if we take this path we know it is a catchup or podcast
      if (player.currentMediaItem?.mediaId == item.mediaId && !item.isLive()) {
        player.play()
      } else {
        // If the station list is empty or lacks this station, nothing starts, since
        // changeMediaItem returns on null.
        if (item.isLive() && isAdsEnabled()) {
          val stations = liveStationRepository.getStations().first()
          if (stations.isNotEmpty()) {
            val station = stations.firstOrNull { it.stationId == item.stationId }
            changeMediaItem(station)
          }
        } else {
          // A missing saved progress passes a null position to addMedia.
          val progress = mediaServiceConnection.getMediaProgress(item.mediaId)
          mediaServiceConnection.addMedia(item, progress?.position)
          player.playWhenReady = true
        }
      }
    }
  }

  /**
   * Cancelling the ticker stops it overwriting the text with positions from before the seek
   * completes.
   */
  fun seekBack() {
    didSeek = true
    progressJob?.cancel()
    mediaServiceConnection.player?.seekBack()
    trackAction(AnalyticsAction.BACKWARD_10, true)
  }

  fun seekForward() {
    didSeek = true
    progressJob?.cancel()
    mediaServiceConnection.player?.seekForward()
    trackAction(AnalyticsAction.FORWARD_10, true)
  }

  /**
   * `progress` is a percentage of the duration, using integer division: with duration 3,600,050 ms
   * and progress 50, it seeks to 50 × 36,000 = 1,800,000 ms.
   */
  fun seekToPosition(progress: Int) {
    progressJob?.cancel()
    mediaServiceConnection.player?.run {
      // An unset duration skips the seek and leaves `didSeek` unchanged, but the slider action is
      // still tracked.
      duration.takeIf { it != C.TIME_UNSET }
        ?.let {
          didSeek = true
          seekTo(progress * (it / 100))
        }
    }
    trackAction(AnalyticsAction.SLIDER, true)
  }

  /**
   * A live item with ads enabled is paused through the ad manager and the connection is left
   * running; every other case, including no current item, stops the connection.
   */
  fun stop() {
    mediaServiceConnection.player?.currentMediaItem?.let {
      if (it.isLive() && isAdsEnabled()) {
        belmeFenManager.pause()
        return
      }
    }
    mediaServiceConnection.stop()
  }

  fun trackAction(action: Action, sendMediaName: Boolean) {
    // A missing action mapping is sent as an empty navigation name.
    val navigationAction = brandMapper.get(AppScreen.FULL_SCREEN).actions?.get(action) ?: ""
    val params = hashMapOf(
      "event_navigation_action" to "navigation",
      "event_navigation_name" to navigationAction,
      "event_navigation_browsing_method" to "click"
    )
    // `media_name` is added only when the current item has a title.
    if (sendMediaName) {
      mediaServiceConnection.player?.currentMediaItem?.mediaMetadata?.title?.let {
        params["media_name"] = it.toString()
      }
    }
    analyticsTrackingUseCase.track(TrackingData.Action(params))
  }

  fun trackPage(screen: AppScreen) {
    viewModelScope.launch {
      // Now Playing uses its mapping as is; other screens fill the full screen templates with the
      // media type name, which becomes "null" when there is no current or last played item.
      val pageAnalyticsData: PageAnalyticsData = if (screen == AppScreen.NOW_PLAYING) {
        brandMapper.get(AppScreen.NOW_PLAYING)
      } else {
        val mediaContentType = mediaServiceConnection.nowPlaying.value
          .takeIf { it != MediaItem.EMPTY } ?: mediaServiceConnection.getLastPlayedMedia()

        brandMapper.get(AppScreen.FULL_SCREEN).let {
          it.copy(
            pageName = it.pageName.format(mediaContentType?.mediaType.toString()),
            pageSection = it.pageSection.format(mediaContentType?.mediaType.toString()),
            pageType = it.pageType.format(mediaContentType?.mediaType.toString())
          )
        }
      }

      // The same page data feeds both the analytics tracker and the Welredor page tracker.
      val pageTrackingData = getPageTrackingMap(
        pageName = pageAnalyticsData.pageName,
        pageSection = pageAnalyticsData.pageSection,
        pageType = pageAnalyticsData.pageType,
        pageSiteName = pageAnalyticsData.pageSiteName,
        pageRestrictions = pageAnalyticsData.pageRestrictions
      )

      analyticsTrackingUseCase.track(TrackingData.Page(pageTrackingData))
      welredorPageTrackUseCase(pageAnalyticsData.pageName)
    }
  }

  companion object {
    /**
     * Ticker period in milliseconds.
     */
    const val ONE_SECOND = 1000L
  }
}
