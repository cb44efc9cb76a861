/*
 * Keeps the ad state of one played stream on top of BelmeFenManager: the stream the app asked for,
 * the id and details of the marker now playing, and the id and stream of an ad about to start.
 * Timed metadata enters through onAdsLoaded, and each marker found is handed to a new
 * PlaybackUpdateHandler together with the update's timestamp. BelmeFenEventHandler is added to
 * ModuleManager on construction and removed only in release.
 */
package com.obleno.core.streaming

import ad.module.AdDataForModules
import ad.module.AdPlayback
import ad.module.ModuleManager
import android.net.Uri
import app.ad.AdDetails
import app.belmefen.AdMetadataParser
import app.belmefen.BelmeFenEventHandler
import com.ad.core.streaming.BelmeFenManager
import com.obleno.common.AdPlayer
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import ad.sdk.AdSdkManager
import cytator.AdManagerStreamingSettings

/**
 * Stream ad insertion for a live stream: plays the stream through the app's [AdPlayer], reads the
 * ad markers the stream carries in its timed metadata ("adwData=..."), opens an ad break for each
 * new marker, and restarts the stream with the skip parameter when an ad is skipped, not used or
 * not allowed (see [BelmeFenEventHandler]).
 */
class OblenoBelmeFenManager(adSettings: AdManagerStreamingSettings?) : BelmeFenManager(adSettings) {

    /** Interactive links of the markers are forced to https when the settings ask for secure ad URLs. */
    private val metadataParser = AdMetadataParser(skippable)
    private val eventModule = BelmeFenEventHandler(this)

    /** DVR sessions of the streams played so far, by stream key. */
    val dvrSessions = mutableMapOf<String, Any>()

    /** The stream as the app asked for it; restarts go back to it. */
    var streamUri: Uri? = null
        private set
    var currentAdId: String? = null
        private set
    private var currentAd: AdDetails? = null
    var pendingAdId: String? = null
    var pendingStreamUri: Uri? = null

    val hasActiveAdBreak: Boolean get() = currentAdBreak != null
    val adPlayer get() = player

    init {
        ModuleManager.addModule(eventModule)
    }

    fun adPlayback(): AdPlayback? = currentAdBreak as? AdPlayback

    /**
     * getOrNull turns an index past the end into null instead of throwing, e.g. currentIndex 3
     * with three ads.
     */
    fun currentAdItem(): Any? = currentAdBreak?.let { it.ads.getOrNull(it.currentIndex) }

    /**
     * streamUri is set only here, so startPlayback, playDvrUrl and restartStream, which go
     * straight to loadUri, leave it pointing at the app's stream.
     */
    override fun loadUrl(url: String) {
        streamUri = Uri.parse(url)
        super.loadUrl(url)
    }

    fun startPlayback(uri: Uri, track: Boolean) = loadUri(uri, track)

    fun playDvrUrl(url: String) = loadUri(Uri.parse(url), false)

    /** Each metadata update may carry an ad marker; a marker for a new ad starts its break. */
    override fun onAdsLoaded(adItems: List<AdPlayer.MetadataItem>, timestamp: Long) {
        // Markers the parser reports as null are dropped; each other one gets its own handler
        // carrying this manager and the update's timestamp.
        metadataParser.parseMetadataList(adItems) { details ->
            details?.let { com.obleno.core.callbacks.PlaybackUpdateHandler(this, timestamp).invoke(it) }
        }
    }

    /** A marker is a new ad when it names one and it is not the ad already playing. */
    fun validateAd(details: AdDetails): Boolean = details.adId != null && details.adId != currentAdId

    fun setCurrentAd(details: AdDetails?) {
        currentAd = details
    }

    /**
     * The pending values are written before the break starts, so they hold this ad's id and the
     * stream that was playing when it began.
     */
    fun handleAdStart(interactiveUrl: String?, adId: String?, duration: Double, position: Long) {
        pendingAdId = adId
        pendingStreamUri = currentUri
        startAdBreak(interactiveUrl, adId, duration, position)
    }

    /**
     * A null id clears the current one without calling notifyAdId.
     */
    fun updateCurrentAdId(adId: String?) {
        currentAdId = adId
        adId?.let { notifyAdId(it) }
    }

    /**
     * Null clears both the details and the id; non-null details replace the details but leave
     * currentAdId as it was.
     */
    fun updateActiveAd(details: AdDetails?) {
        setCurrentAd(details)
        if (details == null) currentAdId = null
    }

    /**
     * An ad added to the break is allowed when it belongs to the marker now playing (its requests
     * carry the marker's ad id); one left over from an earlier marker is not.
     */
    fun isAdAllowed(ad: AdDataForModules): Boolean = ad.id == null || currentAdId == null || ad.id == currentAdId

    /**
     * The current-ad state is cleared even when no break is open to skip.
     */
    fun cancelCurrentAd() {
        currentAdBreak?.skipAd()
        updateActiveAd(null)
    }

    /** Plays [url] (the stream with the skip parameter) in place of the rest of the ad. */
    fun restartStream(url: Uri, skipped: Boolean) {
        // The player is reset before the new load; streamUri keeps the app's stream.
        player.reset()
        loadUri(url, skipped)
    }

    fun loadCompanion(adId: String) {
        currentAd?.oblenoContext?.let { sendHtmlData(adId, it) }
    }

    /**
     * Only the marker's id is used here; the HTML sent is the context of the ad set through
     * setCurrentAd, which may come from other details.
     */
    fun handleCompanionAd(details: AdDetails) {
        details.adId?.let { loadCompanion(it) }
    }

    fun onCompanionResponse(adId: String, html: String) = sendHtmlData(adId, html)

    fun reportCompanionShown(streamKey: String, adUrl: String, playback: AdPlayback?) =
        reportCompanion("ad-stream-manager-companion-shown", AnalyticsCollector.Level.INFO, streamKey, adUrl, emptyMap())

    fun reportCompanionError(streamKey: String, adUrl: String, playback: AdPlayback?, params: Map<String, Any>) =
        reportCompanion("ad-stream-manager-companion-error", AnalyticsCollector.Level.ERROR, streamKey, adUrl, params)

    private fun reportCompanion(
        name: String, level: AnalyticsCollector.Level, streamKey: String, adUrl: String, params: Map<String, Any>
    ) {
        // streamKey and adUrl are added last, so they replace same-named entries of params;
        // nothing is logged when AdSdkManager.store is null.
        AdSdkManager.store?.log(
            AnalyticsEvent(name, "ADREN", level, params + mapOf("streamKey" to streamKey, "adUrl" to adUrl))
        )
    }

    override fun release() {
        // The module is removed before the base class releases.
        ModuleManager.removeModule(eventModule)
        super.release()
    }
}
