/*
 * Runs podcast content and ads on two players and fans their events out to registered listeners.
 * Content plays through playbackController, and ads play on the separate adPlayer. The adActive
 * flag records which of the two is in charge, so pause and resume drive the right one. Starting an
 * ad pauses the content, while skipping the ad or a failure while starting it resets the ad player
 * and resumes the content. Listener notifications go through the event handler's queue rather than
 * being called inline, and playback errors are tracked as analytics events. The constructor
 * registers a playback callback and a completion callback, which destroy removes and nulls along
 * with the poller and the ad listener.
 */
package com.ad.core.podcast

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import app.action.EventHandler
import app.ads.AdPlayer2
import app.core.AppUtils2
import app.podcast.AdPlaybackListener
import app.podcast.PlayerPoller
import app.podcast.PodcastPlaybackListener
import app.podcast.ads.AdPodcastListener
import app.podcast.ads.AdPodcastManagerSettings
import app.adplayer.createAdPlayer
import ad.module.AdDataForModules
import ad.sdk.AdSdkManager
import ad.sdk.ProxyPlayer
import com.obleno.common.AdPlayer
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.core.playback.f
import podcast.download.AdListener
import podcast.download.PodcastDownloadManager
import resources.SystemUtils

abstract class PodcastAdManager(
    val adConfig: AdPodcastManagerSettings?,
    private val oblenoEventHandler: EventHandler
) {

    /**
     * Supplies a new EventHandler to queue listener notifications.
     */
    constructor(adConfig: AdPodcastManagerSettings?) : this(adConfig, EventHandler())

    /**
     * Content player: it wraps the settings' own ad player when one is given, after calling g and
     * h on it with false. Otherwise it wraps a newly created non-looping player without 2x speed,
     * and compliance conditions default to false when there are no settings.
     */
    val playbackController = ProxyPlayer(
        adPlayer = adConfig?.adPlayer?.apply {
            g(false)
            h(false)
        } ?: createAdPlayer(enableLooping = false, allowsSpeed2x = false, userAgent = null, complianceConditions = adConfig?.conditions ?: false))
    /**
     * Current ad listener; every ad call below is skipped while it is null, and destroy releases
     * it.
     */
    var adListener : AdListener? = null
    var currentUri : Uri? = null
    /**
     * True while an ad is playing on adPlayer; pause and resume read it to choose which player to
     * drive.
     */
    var adActive = false

    /**
     * Null when the SDK has no app context, which makes addEventListener and removeEventListener
     * do nothing.
     */
    var eventCollector : PodcastDownloadManager? = AdSdkManager.instance.appContext?.let {
        PodcastDownloadManager(it, this,adConfig?.automaticallyManageAudioFocus)
    }

    /**
     * Separate player for ads, created even when the settings supply one; it is null if creation
     * throws, and then every ad call on it is skipped.
     */
    val adPlayer: AdPlayer? = try {
        createAdPlayer(enableLooping = false, allowsSpeed2x = false, userAgent = null, complianceConditions = adConfig?.conditions ?: false)
    } catch (e: Exception) {
        null
    }

    /**
     * True unless the setting is explicitly false, so a null config or a null setting both yield
     * true.
     */
    private val preloadAllowed = adConfig?.automaticallySecureConnectionForAdURL != false

    private var playerCallback: PodcastPlaybackListener? = PodcastPlaybackListener(this)

    /**
     * Ignores duplicates, so a listener added twice is still notified once per event.
     */
    fun addListener(listener: Listener) {
        if (!this.listenerList.contains(listener)) {
            this.listenerList.add(listener)
        }
    }

    private var completionCallback: AdPlaybackListener? = AdPlaybackListener(this)
    private val listenerList =
        ArrayList<Listener>()
    /**
     * Read-only view of the same list, not a copy; the notify actions iterate it at the moment
     * they run.
     */
    val listeners: List<Listener>
        get() = listenerList
    /**
     * Handler on the main looper; cancelPendingTask, flushPendingTask and destroy remove the
     * poller from its queue.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var pendingTask: PlayerPoller? = PlayerPoller(this)

    /**
     * Must stay below the callback properties: initializers run in textual order, so if it were
     * placed higher the callbacks would still be null and would never be registered.
     */
    init {
        playerCallback?.let { playbackController.addListener(it) }
        completionCallback?.let { adPlayer?.p(it) }
    }

    fun addEventListener(eventListener: AdPodcastListener) {
        eventCollector?.listeners?.addIfAbsent(eventListener)
    }

    fun removeListener(listener: Listener) {
        listenerList.remove(listener)
    }

    /**
     * Whether ad connections are secured automatically; true unless the settings turn it off.
     */
    fun automaticallySecureAdConnection(): Boolean = preloadAllowed

    /**
     * Removes any queued run of the poller from the main handler, then runs it once right away on
     * the calling thread instead of on the handler's schedule.
     */
    private fun flushPendingTask() {
        pendingTask?.let { mainHandler.removeCallbacks(it) }
        pendingTask?.run()
    }

    private fun cancelPendingTask() {
        pendingTask?.let { mainHandler.removeCallbacks(it) }
    }

    fun removeEventListener(eventListener: AdPodcastListener) {
        eventCollector?.listeners?.remove(eventListener)
    }

    /**
     * Unregisters and nulls both callbacks, stops the poller, releases the ad listener and empties
     * the event collector; listeners added through addListener remain in the list.
     */
    open fun destroy() {
        this.playerCallback?.let { playbackController.removeListener(it) }
        this.playerCallback = null
        this.completionCallback?.let { adPlayer?.e(it) }
        this.completionCallback = null
        pendingTask?.let { mainHandler.removeCallbacks(it) }
        pendingTask = null

        adListener?.release()
        adListener = null
        eventCollector?.listeners?.clear()
        eventCollector = null
    }

    fun pause() {
        if (!adActive) playbackController.pause() else adPlayer?.pause()
    }

    fun resume() {
        if (!adActive) playbackController.play() else adPlayer?.play()
    }

    /**
     * Loads, preloads from position 0 and then plays. currentUri is set only after play returns,
     * so if any step throws it keeps the previous URI. The exception message, or "unknown" when
     * there is none, is then tracked as a play error.
     */
    fun loadUri(uri: Uri, isLocal: Boolean) {
        try {
            this.playbackController.load(uri.toString())
            this.playbackController.preload(uri.toString(), 0)
            // Local URIs skip the onAdEventWithSource notification; for others it is queued rather
            // than delivered inline.
            if (!isLocal) {
                oblenoEventHandler.enqueue {
                    listeners.forEach { listener -> listener.onAdEventWithSource(this, uri, adListener) }
                }
            }

            this.playbackController.play()
            this.currentUri = uri
            adListener?.attachPlayers(playbackController, adPlayer)
        } catch (e: Exception) {
            reportPlayError(e.message ?: "unknown")
        }
    }

    open fun seekTo(milliseconds: Long) {
        playbackController.seekTo(milliseconds = milliseconds)
    }

    /**
     * The ad listener is told to skip even when no ad is active; only an active ad resets the ad
     * player, clears the flag and resumes the content.
     */
    fun skipCurrentAd() {
        adListener?.skipAd()
        if (adActive) {
            this.adPlayer?.reset()
            this.adActive = false
            playbackController.play()
        }
    }

    open fun onAdReady() {}

    open fun playUri(uri: Uri) {
        // Local URIs are ignored here, so the local path in loadUri is reached only by calling it
        // directly.
        if (SystemUtils.instance.isLocalUri(uri)) {
            return
        }
        loadUri(uri, false)
    }

    fun playAd(ad: AdDataForModules): Boolean {
        val url = ad.mediaUrlString ?: return false
        return try {
            if (!Patterns.WEB_URL.matcher(url).matches() && !url.startsWith("rawresource://"))
                return false

            // Set before the content is paused, so that if any later step throws, the catch sees
            // the flag and rolls back: it resets the ad player, clears the flag and resumes the
            // content.
            adActive = true
            this.playbackController.pause()

            adPlayer?.load(url)
            adListener?.onAdPlaybackStarted(ad, true)
            adPlayer?.play()
            true
        } catch (e: Exception) {
            if (adActive) {
                this.adPlayer?.reset()
                this.adActive = false
                playbackController.play()
            }
            false
        }
    }

    /**
     * Does nothing without an ad listener. The listener list is read when the queued task runs, so
     * listeners added after this call but before the task runs are notified too.
     */
    fun notifyAdAvailable() {
        adListener?.let { ad ->
            oblenoEventHandler.enqueue {
                listeners.forEach { listener -> listener.onAdStateChanged(this, ad) }
            }
        }
    }

    /**
     * Same queuing as notifyAdAvailable, but delivers onAdEvent.
     */
    fun notifyAdFinished() {
        adListener?.let { ad ->
            oblenoEventHandler.enqueue {
                listeners.forEach { listener -> listener.onAdEvent(this, ad) }
            }
        }
    }

    /**
     * Tracks a playback-error analytics event with the message cut to 200 characters, so a
     * 350-character message sends only its first 200. Nothing is sent while the store is null.
     */
    fun reportPlayError(error: String) {
        val values = LinkedHashMap<String, String>()
        values["error"] = SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString()
        values["errorMessage"] = error.take(200)
        val event = AnalyticsEvent(
            "ad-podcast-manager-play-error",
            "ADREN",
            AnalyticsCollector.Level.ERROR,
            values
        )
        AdSdkManager.instance.store?.track(event)
    }

    /**
     * Stops pending polling, resets the ad listener and both players.
     */
    open fun reset() {
        // Only removes the queued poller without running it, unlike flushPendingTask.
        cancelPendingTask()
        adListener?.reset()
        this.playbackController.reset()
        adPlayer?.reset()
    }

    fun launchLoad() {
        AppUtils2.instance.runBlocking(f(this, null))
    }

    open fun onPodcastMetadata(podcastUri: String, json: String) {}

    /**
     * Callbacks fanned out by the notify actions and the manager's queued notifications; each
     * receives the manager, so one listener can serve several managers.
     */
    interface Listener {
        fun onAdStateChanged(manager: PodcastAdManager, player: AdPlayer2)

        fun onAdEvent(manager: PodcastAdManager, player: AdPlayer2)

        fun onAdEventWithSource(manager: PodcastAdManager, uri : Uri, player: AdPlayer2?)

        fun onUriChanged(manager: PodcastAdManager, uri : Uri)

        fun onUriLoaded(manager: PodcastAdManager, uri : Uri)

        fun onError(manager : PodcastAdManager, error : Error)

        fun onProgress(manager: PodcastAdManager, position: Double, duration: Double)

        fun onUriReady(
            manager: PodcastAdManager, uri: Uri
        )

    }
}
