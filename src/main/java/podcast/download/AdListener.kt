/*
 * Ad session for one podcast episode, built on ZalraVioHandler. attachPlayers supplies the podcast
 * player and an optional separate ad player, and getPlayer prefers the ad player for reading
 * position, volume and playing state. onAdPlaybackStarted, also reached through attachObserver,
 * makes an ad current after closing the previous one, and it starts a time tracker that pauses and
 * resumes with the player callbacks. endAd, skipAd and reset close the current ad and set
 * currentIndex to -1. sendAllEvents instead reports every ad in one pass, without any timing.
 */
package podcast.download

import ad.module.AdDataForModules
import ad.module.AdPlayback
import ad.pal.PalNonceHandler
import ad.playback.AdManagerSettings
import ad.sdk.PlayerListener
import ad.sdk.ProxyPlayer
import app.action.EventHandler
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.macro.MacroContext
import com.obleno.common.analytics.AnalyticsCustomData
import com.obleno.common.analytics.AnalyticsLifecycle
import java.lang.ref.WeakReference
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import zalravio.AdPlaybackEvent
import zalravio.ManagerHandle
import zalravio.PlaybackTimeTracker
import zalravio.ProgressTicker
import zalravio.ZalraVioHandler

/**
 * The ad session of a podcast episode: the episode's ads, played either inside the episode file
 * (the podcast player) or on their own ad player. It reports impressions, quartiles and states of
 * the ad playing now, or all of them at once when the episode was downloaded with its ads.
 */
open class AdListener(
    ads: List<AdDataForModules>,
    eventHandler: EventHandler = EventHandler()
) : ZalraVioHandler(ads.toMutableList(), eventHandler), AdPlayback, PlayerListener {

    /**
     * Set from outside through setMacroContext, and layered onto every context that
     * listenerMacroContext builds.
     */
    private var macroContext: MacroContext? = null
    private var playbackController: ProxyPlayer? = null
    private var adPlayer: ProxyPlayer? = null
    private var analyticsLifecycle: AnalyticsLifecycle? = null

    /**
     * Replaced for every ad that starts and cleared by reset, so getPosition reads zero after a
     * reset.
     */
    override var timeTracker: PlaybackTimeTracker? = null
    override val managerHandle: ManagerHandle = ManagerHandle(WeakReference(this))
    override val settings: AdManagerSettings? = null
    override val adTracker: PalNonceHandler? = null

    /**
     * Created on the first createTicker call and reused afterwards; the weak reference keeps the
     * ticker from holding this session alive.
     */
    private val ticker by lazy { ProgressTicker(WeakReference(this)) }

    override fun createTicker(): ProgressTicker = ticker

    /**
     * The cid argument is not used; the answer comes from whichever player getPlayer would return.
     */
    override fun isAdPlaying(cid: Int): Boolean = (adPlayer ?: playbackController)?.isPlaying == true

    override fun getAnalyticsLifecycle(): AnalyticsLifecycle? = analyticsLifecycle

    override fun getAnalyticsCustomData(): AnalyticsCustomData? = analyticsLifecycle?.customData

    /**
     * Each call replaces the lifecycle with a new one around the given data, so
     * getAnalyticsCustomData returns what was set last.
     */
    override fun setAnalyticsCustomData(analyticsCustomData: AnalyticsCustomData?) {
        analyticsLifecycle = AnalyticsLifecycle(analyticsCustomData)
    }

    override fun getPlayer(): ProxyPlayer? = adPlayer ?: playbackController

    override fun getMacroContext(): MacroContext? = macroContext

    fun setMacroContext(context: MacroContext?) {
        macroContext = context
    }

    override fun getAdIndex(): Int? = null

    override fun getPosition(): Duration = timeTracker?.computePlayedSeconds()?.seconds ?: Duration.ZERO

    /**
     * The current ad's skip offset truncated to whole seconds, so 5.8 s gives 5. The result is
     * null when no ad is current (currentIndex -1) or the ad has no offset.
     */
    override fun getSkipOffset(): Int? =
        adsList.getOrNull(currentIndex)?.skipOffset?.toDouble(DurationUnit.SECONDS)?.toInt()

    /** The macro values of this session: its request context plus the ad count. */
    fun listenerMacroContext(): MacroContext {
        val context = MacroContext(
            adCount = adsList.size,
            adType = adsList.getOrNull(currentIndex)?.adType,
            playerCapabilities = getPlayer()?.getCapabilities(),
            playerState = getPlayer()?.getStates(),
        )
        // The stored context is applied through updateContext after the ad count and the player
        // data are filled in.
        macroContext?.let { context.updateContext(it) }
        return context
    }

    /** The podcast player and the ad player (null when the ads are inside the episode). */
    fun attachPlayers(playbackController: ProxyPlayer, adPlayer: ProxyPlayer?) {
        this.playbackController = playbackController
        this.adPlayer = adPlayer
    }

    override fun attachObserver(adModule: AdDataForModules) {
        onAdPlaybackStarted(adModule, getPlayer()?.isPlaying == true)
    }

    /** [ad] starts playing: its impression and start are reported and its quartiles timed. */
    fun onAdPlaybackStarted(ad: AdDataForModules, playing: Boolean) {
        // Ads not in the list are ignored, and indexOf matches the first equal ad.
        val index = adsList.indexOf(ad)
        if (index == -1) return
        // The previous ad is closed and reported completed before the index moves, so starting a
        // new ad never leaves the old one open.
        endAd()
        currentIndex = index
        // Grows the per-ad lists until index is valid; for example, index 2 with one entry adds
        // two Initialized states.
        while (adTypes.size <= index) adTypes.add(AdEvent.AdEventKind.PlaybackEvent.Initialized)
        while (flags.size <= index) flags.add(false)
        flags[index] = playing
        positionTracker.reset()
        positionTracker.updatePositions(ad, getCurrentDuration().toDouble(DurationUnit.SECONDS))
        // The lambdas call getPlayer on every read, so the tracker follows the players attached at
        // that moment, not those attached at creation.
        val tracker = PlaybackTimeTracker({ getPlayer()?.getPosition() ?: Duration.ZERO }, { getPlayer()?.isPlaying == true })
        timeTracker = tracker
        tracker.start()
        // The impression goes out before the state becomes DidStartPlaying and the state events
        // are sent.
        trackingReporter.reportImpression(this, ad, true)
        adTypes[index] = AdEvent.AdEventKind.PlaybackEvent.DidStartPlaying
        sendEventsForCurrentAdState()
        start()
    }

    /**
     * The episode was downloaded with its ads: every ad counts as played, so its impression and
     * all of its quartiles are reported at once.
     */
    fun sendAllEvents() {
        adsList.forEachIndexed { index, ad ->
            currentIndex = index
            trackingReporter.reportImpression(this, ad, true)
            positionTracker.reset()
            positionTracker.updatePositions(ad, getCurrentDuration().toDouble(DurationUnit.SECONDS))
            // The positions reached at 1.0 are sent at once, without the time tracker or the
            // ticker.
            positionTracker.getPositionsReached(1.0)?.let { sendPositionEvents(it) }
        }
        // No ad stays current afterwards, so a following endAd or skipAd does nothing.
        currentIndex = -1
    }

    private fun endAd() {
        val index = currentIndex
        val ad = adsList.getOrNull(index) ?: return
        // Played time is read from the tracker before it is stopped, so the last stretch of play
        // still counts.
        updateFromTimeTracker()
        timeTracker?.stop()
        stopTicker()
        adTypes[index] = AdEvent.AdEventKind.PlaybackEvent.Completed
        ad.setCompleted(true)
        emitEvent(AdPlaybackEvent(AdEvent.AdEventKind.PlaybackEvent.Completed, ad))
        // With the index cleared, a second call, such as onEnded followed by reset, returns at the
        // guard above and reports nothing twice.
        currentIndex = -1
    }

    override fun skipAd() {
        val index = currentIndex
        val ad = adsList.getOrNull(index) ?: return
        // A skip sends the DidSkip state events, but unlike endAd it neither emits Completed nor
        // marks the ad completed.
        adTypes[index] = AdEvent.AdEventKind.PlaybackEvent.DidSkip
        sendEventsForCurrentAdState()
        timeTracker?.stop()
        stopTicker()
        currentIndex = -1
    }

    override fun reset() {
        endAd()
        timeTracker = null
    }

    fun release() {
        // The current ad is closed first, then the session stops, and then both players are
        // dropped so that getPlayer returns null.
        reset()
        stop()
        playbackController = null
        adPlayer = null
    }

    override fun updateVolume() {
        getPlayer()?.getVolume()?.let { onVolumeChanged2(it) }
    }

    /**
     * Before the first ad starts, or after reset, there is no tracker, so pause and resume do
     * nothing.
     */
    override fun onPause() {
        timeTracker?.pause()
    }

    override fun onResume() {
        timeTracker?.resume()
    }

    override fun onEnded() = endAd()

    override fun onVolumeChanged(currentVolume: Float) = onVolumeChanged2(currentVolume)
}
