/*
 * Drives one ProxyPlayer through stream playback and ad breaks, tracks the active
 * AdSessionController, and reaches BelmeFenListener registrations through notifiers queued on the
 * EventHandler. startAdBreak creates the session on its first call and attaches the player. It
 * then arms positionUpdater on the main looper to end the break after startOffset milliseconds and
 * calls loadAd, which either requests an advertising id with an AdRequestLambda or adds a
 * placeholder ad directly. playAd loads a module-supplied ad URL into the same player, and loadUri
 * switches it back to stream content. endAdBreak cancels the timer, finishes the session and
 * clears currentAdBreak; after release no break is ended by timer.
 */
package com.ad.core.streaming

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Patterns

import androidx.annotation.VisibleForTesting

import com.ad.core.AdvertisementSettings
import com.ad.core.adFetcher.model.Ad
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.utils.common.extension.toMillisecondsTimestamp
import com.obleno.common.AdPlayer
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.analytics.AnalyticsLifecycle
import com.obleno.core.playback2.AdRequestLambda

import cytator.AdManagerStreamingSettings
import app.action.EventHandler
import app.ads.AdPlayer2
import ad.sdk.AdSdkManager
import ad.sdk.PlayerListener
import ad.sdk.ProxyPlayer
import app.adplayer.createAdPlayer
import playback.PlayerEventForwarder
import adsession.AdSessionController
import ad.data.AdDataImpl
import ad.module.AdDataForModules
import ad.module.ModuleManager
import resources.SystemUtils
import vast.model.CompanionAds
import vast.model.Creative2
import vast.model.InLine2
import vast.model.Linear2

abstract class BelmeFenManager(
    val adSettings: AdManagerStreamingSettings?,
    val eventHandler: EventHandler
) {

    constructor(adSettings: AdManagerStreamingSettings?) : this(adSettings, EventHandler())

    interface BelmeFenListener {
        fun onStreamStarted(manager: BelmeFenManager, uri: Uri)
        fun onStreamUpdated(manager: BelmeFenManager, uri: Uri)
        fun onStreamError(manager: BelmeFenManager, error: Error)
        fun onStreamCompleted(manager: BelmeFenManager, uri: Uri)
        fun onAdBreakStarted(manager: BelmeFenManager, adPlayer: AdPlayer2)
        fun onStreamPaused(manager: BelmeFenManager, uri: Uri)
        fun onAdBreakEnded(manager: BelmeFenManager, adPlayer: AdPlayer2)
        fun onDvrBufferChanged(manager: BelmeFenManager, dvrBufferInfo: DvrBufferInfo?)
        fun onPlayerAdReady(manager: BelmeFenManager, item: AdPlayer.MetadataItem)
    }

    val partialMetadataContent = StringBuilder()

    var pendingTimestamp: Long? = null

    val adwDataPrefix = "adwData="

    var isReady = true

    /**
     * Defaults to true when no settings are given.
     */
    val skippable = adSettings?.automaticallySecureConnectionForAdURL ?: true

    /**
     * Reads the same setting that is passed as the last createAdPlayer argument below, and is
     * false without settings.
     */
    val loggingEnabled = adSettings?.automaticallyManageAudioFocus ?: false

    /**
     * Registered with the player in init and set to null by release, so it is removed from the
     * player only once.
     */
    var playerListener: PlayerListener? = PlayerEventForwarder(this)

    /**
     * addListener keeps entries unique, and the notifier classes iterate this list when the
     * EventHandler runs them.
     */
    var listeners: MutableList<BelmeFenListener> = mutableListOf()

    var currentAdBreak: AdSessionController? = null

    var currentUri: Uri? = null

    /**
     * A player instance supplied in the settings is reused with the asset-cache hint off and the
     * enqueue hint taken from the settings; with no settings or no instance, a new player is
     * created instead.
     */
    var player = ProxyPlayer(
        adSettings?.let { settings ->
            settings.adPlayerInstance?.also {
                it.setCacheAssetsHint(false)
                it.setEnqueueEnabledHint(settings.enqueueEnabled)
            }
        } ?: createAdPlayer(false, false, null, adSettings?.automaticallyManageAudioFocus ?: false)
    )

    /**
     * Bound to the main looper, so positionUpdater and thus the timed endAdBreak run on the main
     * thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Uptime in milliseconds when the ad-break timer was last armed; playAd resets it to 0.
     */
    var lastPlayTime: Long = 0L

    /**
     * -1 until startAdBreak computes the delay before the break ends; playAd resets it.
     */
    var startOffset: Long = -1L

    /**
     * Ends the current ad break once its scheduled time has elapsed.
     */
    var positionUpdater: Runnable? = Runnable {
        endAdBreak()
    }

    /**
     * Set by playAd when a module ad starts and cleared by loadUri; resumeAd ends the break while
     * it is false.
     */
    var isAdLoaded = false

    init {
        // Works because property initializers and init blocks run in declaration order, so player
        // and playerListener already exist here.
        playerListener?.let { player.addListener(it) }
    }

    val adBreakInfo: AdPlayer2?
        get() = currentAdBreak

    // True when the item is missing or its value, stripped of quotes, is empty or begins with a comma
    fun isEmptyPayload(item: AdPlayer.MetadataItem?): Boolean {
        // An empty value trims to an empty string, and the ',' fallback makes it count as empty;
        // "'a,b'" trims to "a,b" and does not.
        return item == null || (item.value.trim('\'').firstOrNull() ?: ',') == ','
    }

    open fun onInit() {}

    abstract fun onAdsLoaded(adItems: List<AdPlayer.MetadataItem>, timestamp: Long)

    fun stopPlayback() {
        player.pause()
    }

    fun resumePlayer() {
        player.play()
    }

    /**
     * Strings that do not match WEB_URL are ignored without any report; track=false makes loadUri
     * queue a URI-changed notification.
     */
    open fun loadUrl(url: String) {
        try {
            if (!Patterns.WEB_URL.matcher(url).matches()) {
                return
            }

            loadUri(Uri.parse(url), false)
        } catch (ex: Exception) {
            reportPlayError(ex.message ?: "unknown")
        }
    }

    @VisibleForTesting
    fun reportPlayError(error: String) {
        // The message is cut to 200 characters, and the event is logged only when
        // AdSdkManager.store is set.
        val event = AnalyticsEvent(
            "ad-stream-manager-play-error",
            "ADREN",
            AnalyticsCollector.Level.ERROR,
            mapOf(
                "error" to SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString(),
                "errorMessage" to error.take(200)
            )
        )
        AdSdkManager.store?.log(event)
    }

    open fun release() {
        val listener = playerListener
        if (listener != null) {
            player.removeListener(listener)
        }

        playerListener = null

        // Clean up any pending callbacks
        positionUpdater?.let { mainHandler.removeCallbacks(it) }
        positionUpdater = null
    }

    fun playAd(adData: AdDataForModules): Boolean {
        positionUpdater?.let {
            mainHandler.removeCallbacks(it)
        }

        lastPlayTime = 0L
        startOffset = -1L

        player.reset()

        val url = adData.playerUrl ?: return false

        try {
            if (Patterns.WEB_URL.matcher(url).matches() || url.startsWith("rawresource://")) {
                isAdLoaded = true

                player.preload(url, 0)
                player.load(url)
                player.play()

                // The ad is recorded only while a break is active, with null duration and time and
                // the final flag true.
                currentAdBreak?.addAd(adData, null, null, true)

                return true
            }
        } catch (ex: Exception) {
            return false
        }

        return false
    }

    /**
     * track=true suppresses the OnUriChangedNotifier. currentUri is updated only after load
     * succeeds, because a throw skips the rest.
     */
    fun loadUri(uri: Uri, track: Boolean) {
        try {
            isAdLoaded = false

            player.preload(uri.toString(), 0)
            player.load(uri.toString())
            if (!track) {
                eventHandler.enqueue(OnUriChangedNotifier(this, uri))
            }

            currentUri = uri

            player.play()
        } catch (ex: Exception) {
        }
    }

    /**
     * If duration converts to 30000 and rotatorTime was 5000 ms before now, startOffset is 25000
     * and the break ends 25 s later. A negative result posts with a delay the Handler treats as
     * zero.
     */
    fun startAdBreak(adUrl: String?, adId: String?, duration: Double, rotatorTime: Long) {
        val currentTime = SystemUtils.getUptimeMillis()

        startOffset = duration.toMillisecondsTimestamp() - (currentTime - rotatorTime)

        // Start ad break session
        if (currentAdBreak == null) {
            val adBreak = AdSessionController(eventHandler)
            currentAdBreak = adBreak
            adBreak.videoViewId = adSettings?.videoViewId

            eventHandler.enqueue(OnStreamStartedNotifier(this, adBreak))

            val params = mutableMapOf<String, Any>()
            params.putAll(
                defaultAnalyticsParams(
                    currentAdBreak,
                    currentAdBreak?.let { it.ads.getOrNull(it.currentIndex) },
                    null
                )
            )
            val event = AnalyticsEvent(
                "ad-stream-manager-ad-break-started",
                "ADREN",
                AnalyticsCollector.Level.INFO,
                params,
                currentAdBreak?.getAnalyticsLifecycle()?.customData?.params?.toMap()
            )
            AdSdkManager.store?.log(event)

            // Modules are attached before the player, and both happen only when a new session is
            // created.
            ModuleManager.attachToAdBreakManager(adBreak)

            currentAdBreak?.attachPlayer(player)
        }

        // Runs on every call, so a repeated call for an existing break re-arms the timer with the
        // new offset.
        if (currentAdBreak != null) {
            lastPlayTime = SystemUtils.getUptimeMillis()

            positionUpdater?.let {
                // Removing first leaves at most one pending endAdBreak for this runnable.
                mainHandler.removeCallbacks(it)

                mainHandler.postDelayed(it, startOffset)
            }
        }

        // Reached whether or not a break session existed before the call.
        loadAd(adUrl, adId, duration, rotatorTime)
    }

    /**
     * Does nothing without an active break. Analytics read currentAdBreak before it is set to
     * null, so the ended event carries the finished session's data.
     */
    fun endAdBreak() {
        currentAdBreak?.let {
            positionUpdater?.let(mainHandler::removeCallbacks)

            it.finishAdBreak()

            eventHandler.enqueue(OnStreamStoppedNotifier(this, it))

            val params = mutableMapOf<String, Any>()
            params.putAll(
                defaultAnalyticsParams(
                    currentAdBreak,
                    currentAdBreak?.let { adBreak -> adBreak.ads.getOrNull(adBreak.currentIndex) },
                    null
                )
            )
            val event = AnalyticsEvent(
                "ad-stream-manager-ad-break-ended",
                "ADREN",
                AnalyticsCollector.Level.INFO,
                params,
                currentAdBreak?.getAnalyticsLifecycle()?.customData?.params?.toMap()
            )
            AdSdkManager.store?.log(event)

            currentAdBreak = null
        }
    }

    /**
     * Adding the same listener twice has no effect.
     */
    fun addListener(listener: BelmeFenListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun sendHtmlData(adId: String, htmlData: String) {
        currentAdBreak?.addHtmlData(adId, htmlData)
    }

    fun removeListener(listener: BelmeFenListener) {
        listeners.remove(listener)
    }

    fun notifyAdId(adId: String) {
        currentAdBreak?.updateAdId(adId)
    }

    /**
     * The player is reset in both cases, and the break is ended only when no module ad was loaded.
     */
    open fun resumeAd() {
        this.isReady = true

        if (!isAdLoaded) {
            endAdBreak()
        }

        player.reset()
    }

    @VisibleForTesting
    fun loadAd(
        adUrl: String?,
        adId: String?,
        duration: Double,
        rotatorTime: Long
    ) {
        // Placeholder with a single creative holding an empty Linear2 and an empty companion list;
        // it is used when no adUrl is given or the advertising-id request throws.
        val defaultAd =
            AdDataImpl(
                id = null,
                ad =
                    Ad(
                        inLine =
                            InLine2(
                                creatives =
                                    mutableListOf(
                                        Creative2(
                                            linear = Linear2(),
                                            companionAds = CompanionAds(companionList = mutableListOf()))
                                    ))),
                wrappers = listOf())

        if (adUrl != null) {
            try {
                AdvertisementSettings.requestAdvertisingId(
                    AdRequestLambda(
                        this,
                        adUrl,
                        defaultAd,
                        adId,
                        duration,
                        rotatorTime
                    )
                )
                // On success the AdRequestLambda takes over and the placeholder is not added here.
                return
            } catch (ex: Exception) {
                val event = AnalyticsEvent(
                    "ad-stream-manager-load-ad-error",
                    "ADREN",
                    AnalyticsCollector.Level.ERROR,
                    mapOf(
                        "error" to SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString(),
                        "errorMessage" to (ex.message ?: "unknown").take(200)
                    )
                )
                AdSdkManager.store?.log(event)
            }
        }

        defaultAd.setAdId(adId)

        // Makes sure the session has an analytics lifecycle and then adds the placeholder with its
        // duration and rotatorTime and the final flag false; without an active break nothing is
        // added.
        currentAdBreak
            ?.apply {
                if (this.getAnalyticsLifecycle() == null) {
                    this.setAnalyticsLifecycle(AnalyticsLifecycle(this.getAnalyticsCustomData()))
                }
            }
            ?.addAd(defaultAd, duration, rotatorTime, false)
    }
}
