package com.velvatix.mobile.core.audio.obleno

import android.net.Uri
import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.ad.core.streaming.BelmeFenManager
import com.ad.core.streaming.DvrBufferInfo
import app.ads.AdPlayer2
import com.obleno.common.AdPlayer
import com.obleno.core.streaming.OblenoBelmeFenManager
import com.obleno.sdk.OblenoSDKConfig
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import scopes.CoroutineScopeQualifier
import dispatchers.DispatcherQualifier
import com.velvatix.mobile.core.domain.usecase.AdParamsBuilder
import com.velvatix.mobile.core.domain.usecase.SendAudioMonitoringEventUseCase
import com.velvatix.mobile.core.model.data.util.MonitoringAttribute
import app.config.ConfigRepository
import app.media.NbMedia
import app.services.AppLogger
import app.logging2.AppLogger as DebugLogger
import cytator.AdManagerStreamingSettings
import session.UserPreferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Wraps the Obleno ad-insertion pipeline:
 * builds the audio decorator URL, wires up [ExternalAdPlayer] and [OblenoBelmeFenManager],
 * and exposes a minimal surface for starting, pausing and releasing playback.
 */
@OptIn(UnstableApi::class)
class BelmeFenPlayer @Inject constructor(
    private val sendAudioMonitoringEventUseCase: SendAudioMonitoringEventUseCase,
    private val getDecoratedUrlUseCase: AdParamsBuilder,
    private val placeholderManager: ConfigRepository,
    private val monitoringService: AppLogger,
    private val config: OblenoSDKConfig,
    private val userPreferences: UserPreferences,
    @DispatcherQualifier(VelvaTixDispatcher.IO) private val dispatcher: CoroutineDispatcher,
    @CoroutineScopeQualifier private val externalScope: CoroutineScope
) {

    /**
     * Both stay null until initializeBelmeFenManager runs and return to null in release, so every
     * call on them below is null-safe.
     */
    private var belmeFenManager: OblenoBelmeFenManager? = null
    private var adTracker: ExternalAdPlayer? = null

    /**
     * Single listener used to observe ad-stream lifecycle events.
     * Sends a monitoring event when a stream URL starts playing and logs all other events.
     */
    private val belmeFenListener = object : BelmeFenManager.BelmeFenListener {

        // Only query parameters whose name matches a MonitoringAttribute urlParameter are copied,
        // keyed by that attribute's title; the event is still sent when nothing matched and the
        // map is empty.
        override fun onStreamStarted(belmeFenManager: BelmeFenManager, url: Uri) {
            DebugLogger.debugWithTag("BelmeFenManager", "willStartPlayingUrl: $url,")
            val map = mutableMapOf<String, String>()
            // queryParameterNames holds each name once, and getQueryParameter returns the first
            // value, so a repeated key adds a single entry.
            url.queryParameterNames.forEach { key ->
                val monitoringAttribute = MonitoringAttribute.values()
                    .firstOrNull { it.urlParameter == key }

                if (monitoringAttribute != null) {
                    val value = url.getQueryParameter(monitoringAttribute.urlParameter)
                    // A matched parameter with an empty value is left out. For example, with one
                    // parameter set to "x" and another left empty, only the first appears in the
                    // map.
                    if (!value.isNullOrEmpty()) {
                        map[monitoringAttribute.title] = value
                    }
                }
            }
            sendAudioMonitoringEventUseCase.sendAudioEvent(urlParams = map)
        }

        override fun onStreamPaused(belmeFenManager: BelmeFenManager, url: Uri) {
            DebugLogger.debugWithTag("BelmeFenManager", "didPausePlayingUrl: $url")
        }

        override fun onStreamError(belmeFenManager: BelmeFenManager, error: Error) {
            DebugLogger.debugWithTag(
                "BelmeFenManager",
                "onError - ${error.message} for belmeFenManager: $belmeFenManager"
            )
        }

        override fun onStreamUpdated(belmeFenManager: BelmeFenManager, url: Uri) {
            DebugLogger.debugWithTag("BelmeFenManager", "didResumePlayingUrl: $url")
        }

        override fun onAdBreakStarted(belmeFenManager: BelmeFenManager, adBaseManager: AdPlayer2) {
            DebugLogger.debugWithTag("BelmeFenManager", "adBreakStarted: adBaseManager $adBaseManager")
        }

        override fun onStreamCompleted(belmeFenManager: BelmeFenManager, url: Uri) {
            DebugLogger.debugWithTag("BelmeFenManager", "didFinishPlayingUrl: $url")
        }

        override fun onAdBreakEnded(belmeFenManager: BelmeFenManager, adBaseManager: AdPlayer2) {
            DebugLogger.debugWithTag("BelmeFenManager", "adBreakStarted: adBaseManager $adBaseManager")
        }

        override fun onDvrBufferChanged(belmeFenManager: BelmeFenManager, info: DvrBufferInfo?) {
            DebugLogger.debugWithTag("BelmeFenManager", "onDvrMetadataReceived: hasDVRenabled=${info != null}")
        }

        override fun onPlayerAdReady(belmeFenManager: BelmeFenManager, metadataItem: AdPlayer.MetadataItem) {
            DebugLogger.debugWithTag("BelmeFenManager", "onMetadataChanged: ${metadataItem.value.length}")
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    /** Sets up the Obleno ad-stream pipeline used by [play]. */
    fun initializeBelmeFenManager(player: Player) {
        // The same instance is kept in adTracker so play() can hand it the media that goes with
        // the URL.
        val externalPlayer = ExternalAdPlayer(placeholderManager, player)
        adTracker = externalPlayer

        val streamManager = OblenoBelmeFenManager(
            AdManagerStreamingSettings.Builder()
                .setAdPlayerInstance(externalPlayer)
                .setAutomaticallySecureConnectionForAdURL(false)
                .build()
        )
        belmeFenManager = streamManager
        // The listener is a single val, so release passes the same object that was registered
        // here.
        streamManager.addListener(belmeFenListener)
    }

    /**
     * True only between initializeBelmeFenManager and release, and based on adTracker alone.
     */
    fun hasAdSession(): Boolean = adTracker != null

    /** The stream's timed titles, handed on by the playback session, reach the ad SDK. */
    fun onStreamMetadata(titles: List<String>) {
        adTracker?.onStreamMetadata(titles)
    }

    /** Pauses ad playback. No-op if no session is active. */
    fun pauseAds() {
        belmeFenManager?.stopPlayback()
    }

    /** Tears down the ad-stream session and removes the listener. */
    fun release() {
        // The listener is detached before release() runs and before the fields are cleared, while the
        // manager reference is still available.
        belmeFenManager?.removeListener(belmeFenListener)
        belmeFenManager?.release()
        // After this, pauseAds and play skip the manager and tracker calls.
        belmeFenManager = null
        adTracker = null
    }

    /** Improves the media url by adding parameters used by the Adwizz SDK */
    private fun buildDecoratedUrl(url: String): String = getDecoratedUrlUseCase
        .buildRequestParams(config.playerId)
        .toList().fold(url.toUri().buildUpon()) { uri, (key, value) ->
            if (value.isNotEmpty()) uri.appendQueryParameter(key, value) else uri
        }
        .toString()

    /**
     * Logs the media attributes, passes the media to [adTracker]
     * and starts loading the decorated URL.
     */
    fun play(nbMedia: NbMedia) {
        // Built on the calling thread before the launch, so the logged URL and the one passed to
        // the manager are the same string. Non-empty params are appended in order and empty ones
        // are dropped: a=1 and b="" give ?a=1.
        val decoratedUrl = buildDecoratedUrl(nbMedia.urlValue)
        // Logging runs on the IO dispatcher in externalScope; first() waits for one userData
        // emission, and the calls below do not wait for it.
        externalScope.launch(dispatcher) {
            val userCPN = userPreferences.observeUserData().first().userCpn
            monitoringService.logAttributes(
                mapOf(
                    "media_decorated_url" to decoratedUrl,
                    "media_type" to nbMedia.mediaTypeValue,
                    "media_id" to nbMedia.mediaIdValue,
                    "media_is_from_minibar" to nbMedia.isFromMinibar,
                    "media_station_id" to nbMedia.extrasValue["station_id"],
                    "CPN" to userCPN,
                    "message" to "media logs"
                )
            )
        }
        // If the manager was never set up, play only logs.
        adTracker?.setMedia(nbMedia)
        belmeFenManager?.loadUrl(decoratedUrl)
    }

}
