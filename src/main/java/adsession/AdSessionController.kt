/*
 * Drives one ad break inside a stream. addAd closes the previous ad and appends the new one with
 * its state, playing flag and duration. It then starts a PlaybackTimeTracker from the marker's
 * start time and reports the impression and start. Ticks and time updates compare the seconds
 * played with the ad's duration and end the ad when its time is up, and endAd closes each ad once.
 * Player callbacks become playback actions. finishAdBreak ends the last ad, blocks further adds
 * and releases the shared media state.
 */
package adsession

import ad.data.AdDataImpl
import ad.module.AdDataForModules
import ad.module.AdPlayback
import ad.pal.PalNonceHandler
import ad.playback.AdManagerSettings
import ad.sdk.AdSdkManager
import ad.sdk.AdSessionState
import ad.sdk.PlayerListener
import ad.sdk.ProxyPlayer
import app.action.EventHandler
import app.core.AppUtils2
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adFetcher.model.Ad
import com.ad.core.macro.MacroContext
import com.obleno.common.macro.VASTErrorCode
import com.obleno.common.analytics.AnalyticsCustomData
import com.obleno.common.analytics.AnalyticsLifecycle
import com.obleno.core.playback3.AdCompleteAction
import com.obleno.core.playback3.AdFinishAction
import com.obleno.core.playback3.AdPauseAction
import com.obleno.core.playback3.AdRefreshAction
import com.obleno.core.playback3.AdSkipAction
import com.obleno.core.playback3.AdStartAction
import com.obleno.core.playback3.AdStopAction
import com.obleno.core.playback3.BooleanFlagSupplier
import com.obleno.core.playback3.DefaultTimeSupplier
import com.obleno.core.playback3.VolumeChangeAction
import java.lang.ref.WeakReference
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import resources.SystemUtils
import zalravio.AdPlaybackEvent
import zalravio.ManagerHandle
import zalravio.PlaybackTimeTracker
import zalravio.ProgressTicker
import zalravio.ZalraVioHandler

/**
 * One ad break of a stream: the ads play inside the stream itself, so the break adds each ad as
 * its marker arrives, times it from the moment the marker says it started and reports its
 * impression, quartiles and player state changes (pause, buffering, volume) while the stream plays
 * on the attached player.
 */
class AdSessionController(eventHandler: EventHandler) :
    ZalraVioHandler(mutableListOf(), eventHandler), AdPlayback, PlayerListener {

    companion object {
        /** Stores the player volume the ads are heard at, before the mute tracking runs. */
        fun applyVolume(controller: AdSessionController, volume: Float) {
            controller.lastVolume = volume
        }
    }

    /**
     * The base class's ad list, seen as mutable. Index i here matches index i of adTypes, flags
     * and durations, because addAd appends to all four together.
     */
    private val sessionAds: MutableList<AdDataForModules>
        get() = adsList as MutableList<AdDataForModules>

    var videoViewId: Int? = null
    private var macroContext: MacroContext? = null
    private var player: ProxyPlayer? = null

    private var analyticsLifecycle: AnalyticsLifecycle? = null
    private var lastVolume: Float? = null
    /**
     * Set only by finishAdBreak and never cleared, so later addAd calls are dropped and a second
     * finishAdBreak does nothing.
     */
    private var finished = false

    /** Companion HTML received for an ad id, before or after its ad was added. */
    val htmlData = mutableMapOf<String, String>()

    /**
     * addAd replaces it with a fresh tracker for each ad, and reset clears it. While it is null,
     * getPosition reads zero and refresh and onTickUpdate return early.
     */
    override var timeTracker: PlaybackTimeTracker? = null
    override val managerHandle: ManagerHandle = ManagerHandle(WeakReference(this))
    override val settings: AdManagerSettings? = null
    override val adTracker: PalNonceHandler? = null

    /**
     * Created on first use and then reused, so createTicker hands back the same ticker for every
     * ad of the break.
     */
    private val ticker by lazy { ProgressTicker(WeakReference(this)) }

    override fun createTicker(): ProgressTicker = ticker

    /**
     * Ignores cid and answers for the attached player; false while no player is attached.
     */
    override fun isAdPlaying(cid: Int): Boolean = player?.isPlaying == true

    override fun getAnalyticsLifecycle(): AnalyticsLifecycle? = analyticsLifecycle

    fun setAnalyticsLifecycle(lifecycle: AnalyticsLifecycle?) {
        analyticsLifecycle = lifecycle
    }

    override fun getAnalyticsCustomData(): AnalyticsCustomData? = analyticsLifecycle?.customData

    /** Custom data the ad requests of this break carry. */
    fun getCustomData(): AnalyticsCustomData? = getAnalyticsCustomData()

    override fun setAnalyticsCustomData(analyticsCustomData: AnalyticsCustomData?) {
        analyticsLifecycle = AnalyticsLifecycle(analyticsCustomData)
    }

    override fun getPlayer(): ProxyPlayer? = player

    override fun getMacroContext(): MacroContext? = macroContext

    fun setMacroContext(context: MacroContext?) {
        macroContext = context
    }

    override fun getAdIndex(): Int? = videoViewId

    override fun getPosition(): Duration =
        timeTracker?.computePlayedSeconds()?.seconds ?: Duration.ZERO

    /**
     * Truncates to whole seconds, so a 5.9 s offset gives 5. Null when there is no current ad or
     * it has no skip offset.
     */
    override fun getSkipOffset(): Int? =
        sessionAds.getOrNull(currentIndex)?.skipOffset?.toDouble(DurationUnit.SECONDS)?.toInt()

    /** The macro values of this break: its request context plus the ad count and player state. */
    fun sessionMacroContext(): MacroContext {
        // Builds a fresh context on each call from the live state of the break. The stored request
        // context, when set, is then applied to it through updateContext.
        val context = MacroContext(
            adCount = sessionAds.size,
            adType = sessionAds.getOrNull(currentIndex)?.adType,
            playerCapabilities = player?.getCapabilities(),
            playerState = player?.getStates(),
        )
        macroContext?.let { context.updateContext(it) }
        return context
    }

    fun attachPlayer(player: ProxyPlayer) {
        this.player = player
        // Publishes the session as audio ads with no break position; finishAdBreak clears it only
        // while it still names this player.
        AdSdkManager.mediaState = AdSessionState(player.adPlayer, Ad.AdType.AUDIO, null)
    }

    override fun attachObserver(adModule: AdDataForModules) {
        // Passes no duration and no start time, so the ad's own VAST duration applies and played
        // time counts from zero.
        addAd(adModule, null, null, player?.isPlaying == true)
    }

    /**
     * The ad a marker announced, once its VAST is in. The answer arrives on a network thread; the
     * ad is added on the main thread, where the break's ticker and player events run.
     */
    fun onAdInfoAvailable(ad: AdDataForModules, durationSeconds: Double, requestTimeMillis: Long, playing: Boolean) {
        handler.post { addAd(ad, durationSeconds, requestTimeMillis, playing) }
    }

    /**
     * Ends the ad playing now and makes [adData] the current one. [duration] (seconds) replaces
     * the ad's own duration; [startTime] (uptime ms) is when the ad started in the stream, so the
     * played time counts from there.
     */
    fun addAd(adData: AdDataForModules, duration: Double?, startTime: Long?, playing: Boolean) {
        // A finished break ignores markers that arrive late.
        if (finished) return
        // Closes the previous ad first, so its completion is reported before the new ad is
        // announced.
        endAd()
        sessionAds.add(adData)
        adTypes.add(AdEvent.AdEventKind.PlaybackEvent.Initialized)
        flags.add(playing)
        // Duration comes from the marker, else from the VAST, else zero. With zero, refresh and
        // onTickUpdate never end the ad by time, so it runs until the next addAd or the end of the
        // break.
        durations.add(duration?.seconds ?: adData.duration ?: Duration.ZERO)
        // The new ad becomes current. On the next line, HTML already received for its marker id
        // becomes its title.
        currentIndex = sessionAds.size - 1
        (adData as? AdDataImpl)?.adId?.let { id -> htmlData[id] }?.let { adData.setTitle(it) }

        emitEvent(AdPlaybackEvent(AdEvent.AdEventKind.ManagerEvent.AdAdded, adData))

        positionTracker.reset()
        positionTracker.updatePositions(adData, getCurrentDuration().toDouble(DurationUnit.SECONDS))
        val tracker = PlaybackTimeTracker(DefaultTimeSupplier(this), BooleanFlagSupplier(this))
        timeTracker = tracker
        // Time already played in the stream: with a startTime of 10000 ms and an uptime of 12500
        // ms now, the tracker starts at 2.5 s. A start time later than now is clamped to 0.
        val elapsed = startTime?.let { (SystemUtils.getUptimeMillis() - it).coerceAtLeast(0L).milliseconds }
        tracker.start(elapsed?.toDouble(DurationUnit.SECONDS) ?: 0.0)

        trackingReporter.reportImpression(this, adData, true)
        // Stored before the event goes out, so a later endAd finds a started ad rather than
        // Initialized.
        adTypes[currentIndex] = AdEvent.AdEventKind.PlaybackEvent.DidStartPlaying
        notifyEvent(AdPlaybackEvent(AdEvent.AdEventKind.PlaybackEvent.DidStartPlaying, adData))
        updateFromTimeTracker()
        start()
    }

    /** Emits [event] and reports the tracking of its playback state for the current ad. */
    fun notifyEvent(event: AdEvent) {
        emitEvent(event)
        // Events that are not playback kinds are only emitted; tracking needs a playback kind and
        // a current ad.
        val kind = event.type as? AdEvent.AdEventKind.PlaybackEvent ?: return
        val ad = sessionAds.getOrNull(currentIndex) ?: return
        trackingReporter.reportAdState(this, ad, kind, isAdPlaying(currentIndex))
    }

    /**
     * Closes the current ad. A skipped ad is reported as skipped (with its skip tracking), any
     * other as completed: the positions up to its end the ticker has not reported yet (the break's
     * clock may end it before the player's position gets there) are reported now.
     */
    fun endAd() {
        val index = currentIndex
        val ad = sessionAds.getOrNull(index) ?: return
        val state = adTypes.getOrNull(index)
        // Closes each ad only once: a later call from refresh, the ticker or the next addAd
        // returns here.
        if (state == AdEvent.AdEventKind.PlaybackEvent.Completed) return
        timeTracker?.stop()
        stopTicker()
        // When the state already reads DidSkip, the skip event is sent and the ad is marked
        // closed. No setCompleted call and no Completed event follow.
        if (state == AdEvent.AdEventKind.PlaybackEvent.DidSkip) {
            notifyEvent(AdPlaybackEvent(AdEvent.AdEventKind.PlaybackEvent.DidSkip, ad))
            adTypes[index] = AdEvent.AdEventKind.PlaybackEvent.Completed
            return
        }
        onPlayheadUpdate(getCurrentDuration().toDouble(DurationUnit.SECONDS))
        adTypes[index] = AdEvent.AdEventKind.PlaybackEvent.Completed
        ad.setCompleted(true)
        emitEvent(AdPlaybackEvent(AdEvent.AdEventKind.PlaybackEvent.Completed, ad))
    }

    /** Refreshes the played time; an ad whose time is up ends. */
    fun refresh() {
        updateFromTimeTracker()
        val duration = getCurrentDuration()
        val played = timeTracker?.computePlayedSeconds() ?: return
        // A zero duration is never ended here. With a 15 s ad, the ad ends once the seconds played
        // reach 15.0.
        if (duration > Duration.ZERO && played >= duration.toDouble(DurationUnit.SECONDS)) {
            endAd()
        }
    }

    override fun onTickUpdate() {
        val duration = getCurrentDuration()
        val played = timeTracker?.computePlayedSeconds() ?: return
        // The same test as refresh, without updating from the tracker first; the guard in endAd
        // keeps a repeated end from reporting twice.
        if (duration > Duration.ZERO && played >= duration.toDouble(DurationUnit.SECONDS)) {
            endAd()
        }
    }

    /**
     * The stream failed to load while the break runs: the current ad ends in a playback error,
     * its error URLs are fired with [code] (general linear error when null).
     */
    fun loadSource(message: String, code: VASTErrorCode?) {
        val index = currentIndex
        val ad = sessionAds.getOrNull(index) ?: return
        // The ad stays current, with its state set to PlaybackError and its tracker and ticker
        // stopped.
        adTypes[index] = AdEvent.AdEventKind.PlaybackEvent.PlaybackError
        timeTracker?.stop()
        stopTicker()
        emitErrorEvent(AdPlaybackEvent(AdEvent.AdEventKind.PlaybackEvent.PlaybackError, ad), Error(message))
        trackingReporter.reportError(this, ad, code, true)
    }

    /** The companion HTML of an ad (by its marker id). */
    fun addHtmlData(adId: String, html: String) {
        // Stored first so that an ad added later still finds it in addAd. With no matching ad yet,
        // indexOfFirst gives -1, getOrNull returns null and nothing is emitted.
        htmlData[adId] = html
        val index = sessionAds.indexOfFirst { (it as? AdDataImpl)?.adId == adId }
        val ad = sessionAds.getOrNull(index) ?: return
        emitEvent(
            AdPlaybackEvent(
                AdEvent.AdEventKind.PlaybackEvent.AdUpdated,
                ad,
                mapOf("html" to html)
            )
        )
    }

    /** The marker id of the ad playing now. */
    fun updateAdId(adId: String) {
        (sessionAds.getOrNull(currentIndex) as? AdDataImpl)?.setAdId(adId)
    }

    /** Ends the break: the current ad completes, the ticker stops and the player is let go. */
    fun finishAdBreak() {
        // Repeat calls, including the one from stop after an explicit finish, return here.
        if (finished) return
        endAd()
        finished = true
        // Stops the ticker again because endAd returns early when there is no ad or it is already
        // closed.
        stopTicker()
        emitEvent(AdPlaybackEvent(AdEvent.AdEventKind.PlaybackEvent.AllAdsCompleted, null))
        // Clears the shared state only while it still belongs to this player, so the state of a
        // newer session is kept.
        if (AdSdkManager.mediaState?.player == player?.adPlayer) {
            AdSdkManager.mediaState = null
        }
    }

    override fun skipAd() = AppUtils2.runBlocking(AdSkipAction(this))

    override fun reset() {
        endAd()
        stopTicker()
        // With the tracker gone, getPosition reads zero until the next addAd.
        timeTracker = null
    }

    override fun stop() {
        // The base stop runs before the break is finished and AllAdsCompleted is emitted.
        super.stop()
        finishAdBreak()
    }

    override fun updateVolume() {
        // Without a player there is no volume to report, so no action runs.
        val volume = player?.getVolume() ?: return
        AppUtils2.runBlocking(VolumeChangeAction(this, volume))
    }

    // Player events of the stream while the break runs.
    override fun onPlay() = AppUtils2.runBlocking(AdStartAction(this))

    /**
     * Resume runs the same action as play, and pause and stop both run AdStopAction.
     */
    override fun onResume() = AppUtils2.runBlocking(AdStartAction(this))

    override fun onPause() = AppUtils2.runBlocking(AdStopAction(this))

    override fun onStop() = AppUtils2.runBlocking(AdStopAction(this))

    /** A non-zero state starts buffering, zero ends it. */
    override fun onBuffering(state: Int) =
        AppUtils2.runBlocking(if (state != 0) AdCompleteAction(this) else AdPauseAction(this))

    /**
     * The percent value is not used; every time update runs AdRefreshAction.
     */
    override fun onTimeUpdate(percent: Int?) = AppUtils2.runBlocking(AdRefreshAction(this))

    override fun onEnded() = AppUtils2.runBlocking(AdFinishAction(this))

    override fun onVolumeChanged(currentVolume: Float) =
        AppUtils2.runBlocking(VolumeChangeAction(this, currentVolume))
}
