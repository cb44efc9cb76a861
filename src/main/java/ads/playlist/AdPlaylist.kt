/*
 * Plays a queue of ads through one ProxyPlayer and tracks each ad's state by index. prepare()
 * rebuilds the queue from the active ads, chooses or creates the player, resets the per-ad lists
 * adTypes, flags and durations, preloads every URL and calls advanceToNextAd() to load index 0.
 * Player callbacks move the current or named index through transitionToEvent/tryUpdateState.
 * onEnded, onTrackEnded and player errors go through onPlaybackStateChanged into
 * advanceToNextAd(). Once past the last index it emits AllAdsCompleted and resets the player.
 * currentIndex is -1 when no ad is current, and the per-ad lists are read with that index
 * directly, so they must stay aligned with the queue.
 */
package ads.playlist

import ad.data.AdDataImpl
import ad.module.AdDataForModules
import ad.module.ModuleManager
import mediaplayer.ErrorSource
import androidx.annotation.VisibleForTesting
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.cache.AssetQuality
import com.ad.core.cache.CachePolicy
import com.ad.core.macro.MacroContext
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsCustomData
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.analytics.AnalyticsLifecycle
import com.obleno.common.macro.VASTErrorCode
import app.core.AppUtils2
import zalravio.AdPlaybackEvent
import zalravio.ZalraVioHandler
import zalravio.ManagerHandle
import zalravio.PlaybackTimeTracker
import zalravio.ProgressTicker
import app.action.EventHandler
import app.module.ModuleEventImpl
import ad.playback.AdEventListener
import ad.playback.AdManagerSettings
import ad.playback.AdPlayback
import app.adplayer.createAdPlayer
import ad.sdk.AdSdkManager
import ad.sdk.PlayerListener
import ad.sdk.ProxyPlayer
import ad.pal.PalNonceHandler
import util.setOrAdd
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Plays a list of ads through a single player, keeping the state of each ad and
 * reporting playback, analytics and tracking events.
 */
class AdPlaylist(
    private val initialAds: List<AdDataForModules>,

    val noAdUrlsByIndex: Map<Int, List<String>>?,

    val maxAds: Int,
    val repeat: Boolean,
    eventHandler: EventHandler = EventHandler(),
) : ZalraVioHandler(initialAds.filter { it.isActive }.toMutableList(), eventHandler),
    AdPlayback,
    PlayerListener {

    // Source of the custom data attached to every analytics event sent from here;
    // setAnalyticsCustomData replaces it but keeps its id.
    private var analyticsLifecycle: AnalyticsLifecycle? = null

    /** The ads in play order; [prepare] refills it from the active ads. */
    private val playlist: MutableList<AdDataForModules>
        get() = adsList as MutableList<AdDataForModules>

    // Single listener slot: addListener overwrites it, and every delivery to it goes through
    // eventHandler.enqueue rather than happening inline.
    @VisibleForTesting
    var listener: AdEventListener? = null

    /** Active ads of [initialAds]; they are put back into the queue on every [prepare]. */
    private val validAds = ArrayList(initialAds.filter { it.isActive })
    // Only CachePolicy.ASSETS is checked, in prepare(), to decide the player's asset-caching hint.
    private var cachePolicies: Set<CachePolicy> = emptySet()
    // Applied to every ad in prepare() unless adLimit is positive, in which case a bitrate cap is
    // set instead.
    private var assetQuality: AssetQuality = AssetQuality.HIGH
    // Passed to the player as its enqueue hint; prepare() overwrites it with enqueueEnabled
    // whenever settings are present.
    private var autoPlay: Boolean = true

    // Replaced on every prepare(); reset() releases it and sets it to null, while finishing the
    // queue only resets it.
    private var player: ProxyPlayer? = null
    // True from prepare() attaching this listener until the queue finishes or is prepared again;
    // onPlaybackStateChanged and handleAdStarted do nothing while it is false, so late player
    // callbacks after the end are ignored.
    private var prepared: Boolean = false

    // Set by play() and cleared by reset(); the time tracker reads it through a lambda, and
    // advanceToNextAd uses it to decide whether a pending track should start.
    private var playRequested: Boolean = false
    // Set by onTrackReady and consumed once by the next advanceToNextAd(), which then calls play()
    // only if playRequested is still true.
    private var playPending: Boolean = false

    // Read by prepare() to configure the player; setSettings only stores it, so changes take
    // effect on the next prepare().
    private var adConfig: AdManagerSettings? = null

    private var macroContext: MacroContext? = null

    private var adBreak: PalNonceHandler? = null
    // prepare() fills this from adConfig.videoViewId when that is non-null; setSkipOffset can
    // change it afterwards.
    private var skipOffset: Int? = null

    // Taken from adConfig.maxBitrate in prepare(); a positive value is copied to each AdDataImpl's
    // maxBitrate, and zero means assetQuality is applied instead.
    private var adLimit: Int = 0
    // Counts ads that advanceToNextAd actually started since the last prepare(), skipping NotUsed
    // and errored ones; serializeContext reports it as adCount.
    private var playCount: Int = 0
    // Set once advanceToNextAd passes the last index; ensureReadyToPlay, onPlayerError and
    // handleSkip check it so an empty queue is not finished twice.
    private var finished: Boolean = false

    // Rebuilt for each ad in advanceToNextAd and set to null when the queue finishes.
    override var timeTracker: PlaybackTimeTracker? = null

    // Holds this playlist only through a WeakReference.
    override val managerHandle: ManagerHandle = ManagerHandle(WeakReference(this))

    override val settings: AdManagerSettings?
        get() = adConfig

    override val adTracker: PalNonceHandler?
        get() = adBreak

    // The error message is matched against ad URLs in reportErrorMessage, falling back to the
    // current ad.
    override fun onError(error: Error) {
        AppUtils2.runBlocking {
            reportErrorMessage(error.message, VASTErrorCode.GENERAL_LINEAR_ERROR)
        }
    }

    override fun getAnalyticsLifecycle(): AnalyticsLifecycle? = analyticsLifecycle

    override fun getAnalyticsCustomData(): AnalyticsCustomData? = analyticsLifecycle?.customData

    // Acts only when the master volume differs from the stored one; the previous value is read
    // from the player before the update, or 0 when there is no player.
    override fun updateVolume() {
        val previous = player?.getVolume() ?: 0f
        val global = getMasterVolume()
        if (this.volume != global) {
            this.volume = global

            AppUtils2.runBlocking {
                onVolumeChanged2(previous)
            }
        }
    }

    // stopPlayer true makes handleSkip stop the player instead of calling onTrackEnded itself.
    override fun skipAd() {
        skipCurrentAd(true)
    }

    override fun pause() {
        // Pausing before an ad is current is only logged as an integration event; the state check
        // below then rejects it because -1 maps to Unknown.
        if (currentIndex == -1) {
            AdSdkManager.store?.track(
                AnalyticsEvent(
                    type = "ad-manager-pause-no-prepare",
                    eventClass = "INTEGRATION",
                    level = AnalyticsCollector.Level.INFO,
                    params =
                        mutableMapOf<String, Any>().apply {
                            putAll(defaultAnalyticsParams(this@AdPlaylist, null, null))
                        },
                    customData = analyticsLifecycle?.customData?.params?.toMap(),
                ),
            )
        }

        val p = player ?: return
        val eventType = if (currentIndex == -1) AdEvent.AdEventKind.PlaybackEvent.Unknown else adTypes[currentIndex]
        // Pause is allowed only while an ad is playing, resumed, loading, loaded or buffering; a
        // paused, finished or errored ad is left alone.
        val canPause =
            (eventType == AdEvent.AdEventKind.PlaybackEvent.DidStartPlaying) ||
                (eventType == AdEvent.AdEventKind.PlaybackEvent.DidResumePlaying) ||
                (eventType == AdEvent.AdEventKind.PlaybackEvent.PreparingForPlay) ||
                (eventType == AdEvent.AdEventKind.PlaybackEvent.ReadyForPlay) ||
                (eventType == AdEvent.AdEventKind.PlaybackEvent.WillStartBuffering) ||
                (eventType == AdEvent.AdEventKind.PlaybackEvent.DidFinishBuffering)
        if (canPause) {
            p.pause()
        }
    }

    override fun play() {
        // Set before the readiness check so that, if the ad is still loading, advanceToNextAd can
        // start it later once onTrackReady has marked a track as pending.
        playRequested = true
        if (ensureReadyToPlay()) {
            val p = player ?: return
            val eventType =
                if (currentIndex == -1) {
                    AdEvent.AdEventKind.PlaybackEvent.Unknown
                } else {
                    adTypes[currentIndex]
                }
            val canStart =
                (eventType == AdEvent.AdEventKind.PlaybackEvent.Initialized) ||
                    (eventType == AdEvent.AdEventKind.PlaybackEvent.PreparingForPlay) ||
                    (eventType == AdEvent.AdEventKind.PlaybackEvent.ReadyForPlay)
            // The zero-position check keeps play() from restarting an ad that already began; for
            // example, an ad paused at 5 s is in DidPausePlaying and must go through resume()
            // instead.
            if (canStart && p.getPosition() == Duration.ZERO) {
                p.play()
            }
        }
    }

    override fun resume() {
        val p = player ?: return
        val eventType =
            if (currentIndex == -1) {
                AdEvent.AdEventKind.PlaybackEvent.Unknown
            } else {
                adTypes[currentIndex]
            }
        // Resume is allowed from a paused, loading, loaded or buffering ad; an ad that is already
        // playing or has finished is not restarted.
        val canResume =
            (eventType == AdEvent.AdEventKind.PlaybackEvent.DidPausePlaying) ||
                (eventType == AdEvent.AdEventKind.PlaybackEvent.PreparingForPlay) ||
                (eventType == AdEvent.AdEventKind.PlaybackEvent.ReadyForPlay) ||
                (eventType == AdEvent.AdEventKind.PlaybackEvent.WillStartBuffering) ||
                (eventType == AdEvent.AdEventKind.PlaybackEvent.DidFinishBuffering)
        if (canResume) {
            p.play()
        }
    }

    // Must be called before play(); it may be called again, and each call starts the queue over
    // with fresh state and a new player.
    override fun prepare() {
        AdSdkManager.store?.track(
            AnalyticsEvent(
                type = "ad-manager-prepare",
                eventClass = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params =
                    mutableMapOf<String, Any>().apply {
                        putAll(defaultAnalyticsParams(this@AdPlaylist, null, null))
                    },
                customData = analyticsLifecycle?.customData?.params?.toMap(),
            ),
        )

        // Clear internal ads list and restore from validAds
        playlist.clear()
        // Ads inserted by attachObserver or dropped by removeAd since the previous prepare() are
        // discarded here, because only validAds is copied back.
        playlist.addAll(validAds)

        // On a repeated prepare the old player loses this listener and is released before a new
        // player replaces it.
        if (prepared) {
            player?.removeListener(this)
            prepared = false
        }
        // Releases the previous player on a repeated call; on the first call there is no player
        // yet and nothing happens.
        player?.release()

        if (adConfig != null) {
            // A null field in the settings keeps the current value, including one set through
            // setCachePolicies or setAssetQuality.
            adConfig?.cachePolicies.let {
                if (it != null) this.cachePolicies = it
            }
            adConfig?.assetQuality.let {
                if (it != null) this.assetQuality = it
            }
            adConfig?.let {
                this.autoPlay = it.enqueueEnabled
            }
            adConfig?.videoViewId?.let {
                this.skipOffset = it.toInt()
            }
            adConfig?.maxBitrate?.let {
                this.adLimit = it.toInt()
            }
        }

        // Only a positive resource timeout is passed on; a zero, negative or missing one becomes
        // null.
        val timeoutResources = if ((adConfig?.timeoutIntervalForResources ?: 0.0) > 0 && adConfig != null) adConfig!!.timeoutIntervalForResources else null
        val prefersCaching = cachePolicies.contains(CachePolicy.ASSETS)

        this.player =
            when {
                // Player choice in order: without settings a player is created, then a supplied
                // mediaPlayer is wrapped together with the ad URLs, then a supplied adPlayer gets
                // the caching and enqueue hints, and otherwise a player is created with the
                // audio-focus flag.
                adConfig == null -> {
                    val p = createAdPlayer(prefersCaching, autoPlay, timeoutResources)
                    ProxyPlayer(p)
                }

                adConfig?.mediaPlayer != null -> {
                    val p = adConfig!!.mediaPlayer!!
                    // One URL per valid ad in queue order, with an empty string for a missing URL,
                    // so the player's list lines up with the ad indexes.
                    val adDataList = this.validAds.map { it.playerUrl ?: "" }
                    ProxyPlayer(p, adDataList)
                }

                adConfig?.adPlayer != null -> {
                    val config = adConfig!!
                    val p = config.adPlayer!!
                    p.setCacheAssetsHint(prefersCaching)
                    p.setEnqueueEnabledHint(autoPlay)
                    ProxyPlayer(p)
                }

                else -> {
                    val config = adConfig!!
                    val p = createAdPlayer(prefersCaching, autoPlay, timeoutResources, config.automaticallyManageAudioFocus)
                    ProxyPlayer(p)
                }
            }

        // With a positive adLimit only AdDataImpl instances receive the cap and other ad types get
        // no quality setting at all; with adLimit 0 every ad gets assetQuality.
        for (ad in ads) {
            if (adLimit > 0) {
                (ad as? AdDataImpl)?.maxBitrate = adLimit
            } else {
                ad.setAssetQuality(assetQuality)
            }
        }
        // The lambdas read player and playRequested at call time, so the tracker follows the
        // player assigned above and later play() calls.
        timeTracker =
            PlaybackTimeTracker(
                { player?.getPosition() ?: Duration.ZERO },
                { playRequested },
            )
        volume = getMasterVolume()
        this.emitEvent(AdPlaybackEvent(AdEvent.AdEventKind.PlaybackEvent.FirstAdWillInitialize, null))
        // Counters and the per-ad lists are cleared before being refilled, because the loop below
        // appends one entry per ad and everything later indexes them by ad position.
        currentIndex = -1
        playCount = 0
        finished = false
        adTypes.clear()
        flags.clear()
        durations.clear()
        // Each ad starts as Initialized, not yet started and with no known duration, and an
        // Initialized event is emitted for it.
        for (i in ads.indices) {
            adTypes.add(AdEvent.AdEventKind.PlaybackEvent.Initialized)
            flags.add(false)
            durations.add(null)
            this.emitEvent(AdPlaybackEvent(adTypes[i], ads[i]))
        }
        // The listener is attached only after the per-ad lists have their full size, so player
        // callbacks never index into shorter lists.
        player?.addListener(this)
        this.prepared = true
        // Every ad is preloaded under its queue index; later onLoading/onLoaded calls use that
        // index to update the right ad.
        for (i in ads.indices) {
            player?.preload(ads[i].playerUrl ?: "", i)
        }
        val moduleEvent = ModuleEventImpl(AdEvent.AdEventKind.ManagerEvent.Prepare, this)
        eventHandler.enqueue {
            ModuleManager.dispatchModuleEvent(moduleEvent)
        }
        // With ads, advanceToNextAd moves currentIndex from -1 to 0 and loads the first ad; with
        // none, only ReadyForPlay is emitted, and the queue is finished on the first play().
        if (ads.isNotEmpty()) {
            advanceToNextAd()
        } else {
            this.emitEvent(AdPlaybackEvent(AdEvent.AdEventKind.PlaybackEvent.ReadyForPlay, null))
        }
    }

    override fun reset() {
        // Example with 3 ads and currentIndex 0: ads 1 and 2 become NotUsed, handleSkip marks ad 0
        // and calls onTrackEnded, and advanceToNextAd then steps over the NotUsed ads to
        // AllAdsCompleted before the player is released.
        val adData = ads.getOrNull(currentIndex)
        AdSdkManager.store?.track(
            AnalyticsEvent(
                type = "ad-manager-reset",
                eventClass = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params =
                    mutableMapOf<String, Any>().apply {
                        putAll(defaultAnalyticsParams(this@AdPlaylist, adData, null))
                    },
                customData = analyticsLifecycle?.customData?.params?.toMap(),
            ),
        )
        playRequested = false
        val p = player
        if (p != null) {
            if (currentIndex != -1) {
                for (index in currentIndex + 1 until ads.size) {
                    // Marked NotUsed so advanceToNextAd passes over them instead of loading them.
                    adTypes[index] = AdEvent.AdEventKind.PlaybackEvent.NotUsed
                }
            }
            // trackEvent false suppresses the skip events and analytics; stopPlayer false ends the
            // track directly through onTrackEnded instead of stopping the player.
            handleSkip(stopPlayer = false, trackEvent = false)
            p.reset()
            p.release()
            player = null
        }
    }

    override fun setSettings(settings: AdManagerSettings?) {
        this.adConfig = settings
    }

    fun setAdTracker(adTracker: PalNonceHandler?) {
        this.adBreak = adTracker
    }

    override fun setAnalyticsCustomData(data: AnalyticsCustomData?) {
        // When a lifecycle already exists its id is kept, so events before and after the change
        // share the same lifecycle id.
        analyticsLifecycle?.let {
            analyticsLifecycle = AnalyticsLifecycle(data, it.id)
        } ?: run {
            analyticsLifecycle = AnalyticsLifecycle(data)
        }
    }

    /** Report an error message by matching the message to ad data. */
    private fun reportErrorMessage(
        message: String?,
        error: VASTErrorCode?,
    ) {
        var adData: AdDataForModules? = null
        // The text falls back to the VAST code's description and then to "Unknown error"; only a
        // real message is used for URL matching.
        val msg = message ?: error?.errorDescription() ?: "Unknown error"
        if (message != null) {
            // The first ad whose media URL appears in the message, ignoring case, is taken; with
            // no match adData stays null and reportAdError falls back to the current ad.
            adData =
                ads.firstOrNull { ad ->
                    val url = ad.playerUrl
                    // Ads without a media URL never match. A blank one is excluded as well, since it
                    // would match almost any message.
                    if (url == null || url.isBlank()) return@firstOrNull false
                    return@firstOrNull message.contains(url, ignoreCase = true)
                }
        }
        reportAdError(adData, msg, error)
    }

    /** Report an error for a specific ad and update state/events. */
    private fun reportAdError(
        adData: AdDataForModules?,
        message: String,
        vastError: VASTErrorCode?,
    ) {
        // Index resolution: without an ad, the current index is used; otherwise the ad's position
        // in the queue is looked up.
        var index = currentIndex
        var ad = adData
        if (ad == null && currentIndex != -1) {
            ad = ads[currentIndex]
        } else {
            index = ads.indexOf(ad)
        }
        val data = ad
        AdSdkManager.store?.track(
            AnalyticsEvent(
                type = "ad-manager-error",
                eventClass = "ADREN",
                level = AnalyticsCollector.Level.ERROR,
                params =
                    mutableMapOf<String, Any>().apply {
                        putAll(defaultAnalyticsParams(this@AdPlaylist, data, null))
                        put("error", SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString())
                        // The message is cut to its first 200 characters, and a missing VAST code
                        // is reported as GENERAL_LINEAR_ERROR.
                        put("errorMessage", message.take(200))
                        put("vastError", (vastError ?: VASTErrorCode.GENERAL_LINEAR_ERROR).toInt().toString())
                    },
                customData = analyticsLifecycle?.customData?.params?.toMap(),
            ),
        )
        // Only the first error for an ad changes state and reaches the tracking reporter; later
        // errors for the same ad only produce the analytics event above.
        if (data != null && adTypes[index] != AdEvent.AdEventKind.PlaybackEvent.PlaybackError) {
            adTypes[index] = AdEvent.AdEventKind.PlaybackEvent.PlaybackError
            trackingReporter.reportError(this, data, vastError, true)
            val error = Error(message)
            val event = AdPlaybackEvent(player?.getEventType() ?: AdEvent.AdEventKind.ManagerEvent.Log, data)
            // The error event and listener callback are sent only for the current ad; an error on
            // a queued ad only marks it, and advanceToNextAd later passes it over.
            if (index == currentIndex) {
                emitErrorEvent(event, error)
                eventHandler.enqueue {
                    listener?.onError(this, data, error)
                }
            }
        }
    }

    /**
     * handle skip action for current ad.
     *
     * @param stopPlayer whether to stop the player
     */
    private fun skipCurrentAd(stopPlayer: Boolean) {
        // Skipping before an ad is current is logged as an integration event; handleSkip then does
        // nothing unless the queue is empty.
        if (currentIndex == -1) {
            AdSdkManager.store?.track(
                AnalyticsEvent(
                    type = "ad-manager-skip-no-prepare",
                    eventClass = "INTEGRATION",
                    level = AnalyticsCollector.Level.INFO,
                    params =
                        mutableMapOf<String, Any>().apply {
                            putAll(defaultAnalyticsParams(this@AdPlaylist, null, null))
                        },
                    customData = analyticsLifecycle?.customData?.params?.toMap(),
                ),
            )
        }
        val adData = ads.getOrNull(currentIndex)
        AdSdkManager.store?.track(
            AnalyticsEvent(
                type = "ad-manager-skip",
                eventClass = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params =
                    mutableMapOf<String, Any>().apply {
                        putAll(defaultAnalyticsParams(this@AdPlaylist, adData, null))
                    },
                customData = analyticsLifecycle?.customData?.params?.toMap(),
            ),
        )
        handleSkip(stopPlayer = stopPlayer, trackEvent = true)
    }

    /**
     * Checks that playback can start. Finishes the playlist and returns false when
     * there is nothing to play.
     */
    private fun ensureReadyToPlay(): Boolean {
        // With an empty queue, currentIndex -1 equals ads.size - 1, so advanceToNextAd takes its
        // finishing branch.
        if (currentIndex == -1 && ads.isEmpty() && !finished) {
            advanceToNextAd() // finishes the playlist when there are no ads
            return false
        } else if (currentIndex != -1 && adTypes[currentIndex] == AdEvent.AdEventKind.PlaybackEvent.PlaybackError) {
            advanceToNextAd()
        }

        if (currentIndex == -1) {
            AdSdkManager.store?.track(
                AnalyticsEvent(
                    type = "ad-manager-play-no-prepare",
                    eventClass = "INTEGRATION",
                    level = AnalyticsCollector.Level.INFO,
                    params =
                        mutableMapOf<String, Any>().apply {
                            putAll(defaultAnalyticsParams(this@AdPlaylist, null, null))
                        },
                    customData = analyticsLifecycle?.customData?.params?.toMap(),
                ),
            )
        }
        return true
    }

    /**
     * Advances to the next ad in the playlist, or completes playback if no more ads remain.
     * Handles repeat, skip, and state transitions.
     */
    fun advanceToNextAd() {
        // Closes out the current ad: an errored one re-emits PlaybackError, and any other is moved
        // to Completed.
        if (currentIndex >= 0 && currentIndex <= ads.size - 1) {
            if (adTypes[currentIndex] == AdEvent.AdEventKind.PlaybackEvent.PlaybackError) {
                this.emitEvent(AdPlaybackEvent(AdEvent.AdEventKind.PlaybackEvent.PlaybackError, ads.getOrNull(currentIndex)))
            } else {
                transitionToEvent(currentIndex, AdEvent.AdEventKind.PlaybackEvent.Completed)
            }
        }
        // True after the last ad and also for an empty queue at -1, since ads.size - 1 is then -1.
        if (currentIndex == ads.size - 1) {
            // Example: maxAds 5, 3 ads, currentIndex 2 < 4 gives two missing slots, so the no-ad
            // URLs stored under key 3 are reported and indexes 3 and 4 each emit an Error event
            // and fire the init URLs.
            if (repeat && maxAds > 0 && currentIndex < maxAds - 1) {
                val adsCount = ads.size
                noAdUrlsByIndex?.get(adsCount)?.let { urls ->
                    sendEmptyAdEvent(ads.getOrNull(currentIndex))
                    for (url in urls) {
                        trackingReporter.reportNoAdUrl(this, url)
                    }
                }
                for (index in ads.size until maxAds) {
                    this.emitEvent(AdPlaybackEvent(AdEvent.AdEventKind.ManagerEvent.Error, null))
                    trackingReporter.fireInitUrls(this)
                }
            } else {
                // Without repeat filling, only the no-ad URLs stored under the key equal to the
                // queue size are reported.
                sendNoAdUrlEvents(ads.size)
            }
            fillMissingAds()

            // Finishing: the listener is removed and prepared cleared before the player reset, so
            // its late callbacks no longer drive this queue; the player itself is not released.
            currentIndex = -1
            this.emitEvent(AdPlaybackEvent(AdEvent.AdEventKind.PlaybackEvent.AllAdsCompleted, null))
            stopTicker()
            positionTracker.reset()
            timeTracker = null
            finished = true
            player?.removeListener(this)
            prepared = false
            player?.reset()
            return
        } else {
            currentIndex++
            volume = getMasterVolume()
            // Counts as muted when either the player volume or the master volume is zero.
            this.lastMuted = player?.getVolume() == 0f || this.volume == 0
            // NotUsed ads send their state events and are passed over; errored ads are passed over
            // at once. The next call emits their PlaybackError, and recursion depth is bounded by
            // the queue size.
            if (adTypes[currentIndex] == AdEvent.AdEventKind.PlaybackEvent.NotUsed) {
                sendEventsForCurrentAdState()
                advanceToNextAd()
                return
            } else if (adTypes[currentIndex] == AdEvent.AdEventKind.PlaybackEvent.PlaybackError) {
                advanceToNextAd()
                return
            }
            timeTracker =
                PlaybackTimeTracker(
                    { player?.getPosition() ?: Duration.ZERO },
                    { playRequested },
                )
            start()
            positionTracker.reset()
            // Counted only for ads that actually reach this point.
            playCount++
            if (adTypes[currentIndex] == AdEvent.AdEventKind.PlaybackEvent.Initialized) {
                // Loading depends on the ad's state: a fresh ad is loaded from its URL, a
                // still-loading one pauses its time tracker, and a preloaded, ready ad reports its
                // Loaded progress position now.
                player?.load(ads[currentIndex].playerUrl ?: "")
            } else if (adTypes[currentIndex] == AdEvent.AdEventKind.PlaybackEvent.PreparingForPlay) {
                timeTracker?.pause()
            } else if (adTypes[currentIndex] == AdEvent.AdEventKind.PlaybackEvent.ReadyForPlay) {
                positionTracker.getNewPositions(AdEvent.AdEventKind.ProgressEvent.Loaded)?.let { fired ->
                    sendPositionEvents(fired)
                }
            }
            // A track that became ready earlier starts here, but only if play() had been
            // requested.
            if (playPending) {
                playPending = false
                if (playRequested) {
                    this.play()
                }
            }
        }
    }

    /**
     * Attempts to transition to a new event type.
     * Validates the transition and emits the event if allowed.
     */
    @VisibleForTesting
    fun transitionToEvent(index: Int, newEvent: AdEvent.AdEventKind.PlaybackEvent): Boolean {
        // Returns whether the state change was accepted; a rejected change emits no playback
        // event.
        val canTransition = tryUpdateState(index, newEvent)
        if (canTransition) {
            this.emitEvent(AdPlaybackEvent(newEvent, ads.getOrNull(index)))
            return true
        } else {
            return false
        }
    }

    /** Check if transition is valid and update state if allowed. */
    private fun tryUpdateState(
        index: Int,
        event: AdEvent.AdEventKind.PlaybackEvent,
    ): Boolean {
        // An index outside the list, including -1 from a callback with no current ad, is rejected
        // without emitting anything.
        val previous = adTypes.getOrNull(index) ?: return false
        val backAfterError = event == AdEvent.AdEventKind.PlaybackEvent.DidFinishPlaying && previous == AdEvent.AdEventKind.PlaybackEvent.PlaybackError
        val backToUnknown = event == AdEvent.AdEventKind.PlaybackEvent.Unknown && previous == AdEvent.AdEventKind.PlaybackEvent.PlaybackError
        // Example: an ad in PlaybackError receiving DidResumePlaying emits a Log event and returns
        // false, while DidFinishPlaying, Unknown or a new PlaybackError are accepted.
        val errorAgain = event == AdEvent.AdEventKind.PlaybackEvent.PlaybackError && previous == AdEvent.AdEventKind.PlaybackEvent.PlaybackError
        // An ad in the error state only accepts finishing, unknown or another error.
        if (previous == AdEvent.AdEventKind.PlaybackEvent.PlaybackError && !backAfterError && !errorAgain && !backToUnknown) {
            emitEvent(AdPlaybackEvent(AdEvent.AdEventKind.ManagerEvent.Log, ads.getOrNull(index)))
            return false
        }
        adTypes.setOrAdd(index, event)
        return true
    }

    fun sendNoAdUrlEvents(mapKey: Int) {
        // Nothing happens when there is no map or no entry for the key; otherwise one empty-ad
        // analytics event is sent, and each URL emits an Error event carrying it and is reported
        // with macros.
        noAdUrlsByIndex?.get(mapKey)?.let { urls ->
            sendEmptyAdEvent(ads.getOrNull(currentIndex))
            for (url in urls) {
                emitEvent(AdPlaybackEvent(AdEvent.AdEventKind.ManagerEvent.Error, null, mapOf(AdEvent.ExtraAdDataKeys.EVENT_NO_AD_URL_KEY.rawValue to url)))
                trackingReporter.reportUrlWithMacros(this, url, true)
            }
        }
    }

    private fun sendEmptyAdEvent(adData: AdDataForModules?) {
        AdSdkManager.store?.track(
            AnalyticsEvent(
                type = "ad-manager-empty-ad",
                eventClass = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params =
                    mutableMapOf<String, Any>().apply {
                        putAll(defaultAnalyticsParams(this@AdPlaylist, adData, null))
                    },
                customData = analyticsLifecycle?.customData?.params?.toMap(),
            ),
        )
    }

    override fun onPlayerError(playerId: String?, playerError: ErrorSource.ErrorMessageSource) {
        // Player errors are ignored when no player is set; with no current ad and a non-empty
        // queue they are also ignored.
        if (player != null) {
            if (currentIndex != -1 && currentIndex < ads.size) {
                reportErrorMessage(playerError.errorMessage(), VASTErrorCode.GENERAL_LINEAR_ERROR)
                // The error is reported first so the ad is in PlaybackError before the track ends
                // and advanceToNextAd passes it over.
                onTrackEnded(currentIndex)
                return
            }
            if (ads.isEmpty() && !finished) {
                advanceToNextAd()
            }
        }
    }

    fun handleSkip(
        stopPlayer: Boolean,
        trackEvent: Boolean,
    ) {
        val p = player
        if (p != null) {
            if (currentIndex != -1) {
                // A started ad becomes DidSkip and an unstarted one NotUsed; both are assigned
                // directly, bypassing tryUpdateState, so even an errored ad is overwritten.
                if (flags[currentIndex]) {
                    adTypes[currentIndex] = AdEvent.AdEventKind.PlaybackEvent.DidSkip
                } else {
                    adTypes[currentIndex] = AdEvent.AdEventKind.PlaybackEvent.NotUsed
                }
                if (trackEvent) {
                    sendEventsForCurrentAdState()
                    val adData = ads.getOrNull(currentIndex)
                    AdSdkManager.store?.track(
                        AnalyticsEvent(
                            type = "ad-manager-skip-ad",
                            eventClass = "ADREN",
                            level = AnalyticsCollector.Level.INFO,
                            params =
                                mutableMapOf<String, Any>().apply {
                                    putAll(defaultAnalyticsParams(this@AdPlaylist, adData, null))
                                    player?.let {
                                        // The playhead is reported in milliseconds, and skippable
                                        // is true when the ad has a skip offset.
                                        put("playhead", it.getPosition().toLong(DurationUnit.MILLISECONDS))
                                    }
                                    put("skippable", adData?.skipOffset != null)
                                },
                            customData = analyticsLifecycle?.customData?.params?.toMap(),
                        ),
                    )
                }
                if (!finished) {
                    // Stopping is left to the player when stopPlayer is true; otherwise the track
                    // is ended here, which advances the queue.
                    if (stopPlayer) {
                        p.stop()
                    } else {
                        onTrackEnded(currentIndex)
                    }
                }
            } else if (ads.isEmpty() && !finished) {
                advanceToNextAd()
            }
        }
    }

    /**
     * PlayerListener callbacks
     */
    override fun onPlay() {
        // Logged on every play callback, but handleAdStarted reports the start only the first time
        // the current ad plays.
        AppUtils2.runBlocking {
            logPlay(ads.getOrNull(currentIndex))
            handleAdStarted()
        }
    }

    override fun onBufferingStart() {
        AppUtils2.runBlocking {
            // Uses currentIndex, so buffering before any ad is current is rejected by
            // tryUpdateState.
            transitionToEvent(currentIndex, AdEvent.AdEventKind.PlaybackEvent.WillStartBuffering)
        }
    }

    override fun onBufferingEnd() {
        AppUtils2.runBlocking {
            transitionToEvent(currentIndex, AdEvent.AdEventKind.PlaybackEvent.DidFinishBuffering)
        }
    }

    override fun onTrackReady(index: Int) {
        AppUtils2.runBlocking {
            // Only marks a track as ready; the given index is not used, and the next
            // advanceToNextAd decides whether to start it.
            playPending = true
        }
    }

    override fun onLoading(index: Int?) {
        AppUtils2.runBlocking {
            // Uses the player's index, which may be a preloaded ad rather than the current one; a
            // null index is ignored.
            index?.let { transitionToEvent(it, AdEvent.AdEventKind.PlaybackEvent.PreparingForPlay) }
        }
    }

    override fun onTrackEnded(index: Int) {
        AppUtils2.runBlocking {
            // The index is not used: the current ad is ended as not completed and the queue
            // advances.
            onPlaybackStateChanged(false)
        }
    }

    override fun onLoaded(index: Int?) {
        AppUtils2.runBlocking {
            index?.let { transitionToEvent(it, AdEvent.AdEventKind.PlaybackEvent.ReadyForPlay) }
        }
    }

    override fun onEnded() {
        AppUtils2.runBlocking {
            // Reports the current ad as fully played, which may fire the final progress positions
            // before advancing.
            onPlaybackStateChanged(true)
        }
    }

    override fun onPause() {
        AppUtils2.runBlocking {
            logPause(ads.getOrNull(currentIndex))
            transitionToEvent(currentIndex, AdEvent.AdEventKind.PlaybackEvent.DidPausePlaying)
        }
    }

    override fun onResume() {
        AppUtils2.runBlocking {
            logResume(ads.getOrNull(currentIndex))
            transitionToEvent(currentIndex, AdEvent.AdEventKind.PlaybackEvent.DidResumePlaying)
        }
    }

    override fun onVolumeChanged(volume: Float) {
        AppUtils2.runBlocking {
            onVolumeChanged2(volume)
        }
    }

    override fun onWarning(warning: Error?) {
        AppUtils2.runBlocking {
            // A warning goes through the same path as an error: the matched or current ad moves to
            // PlaybackError, with a null VAST code.
            reportErrorMessage(warning?.message, null)
        }
    }

    fun onError(
        error: String?,
        playerError: ErrorSource.ErrorMessageSource,
    ) {
        AppUtils2.runBlocking {
            reportErrorMessage(error, playerError.vastErrorCode)
        }
    }

    /**
     * Finishes the current ad and moves on. When [state] is true and the elapsed time matches
     * the ad duration, the remaining positions up to the end are reported first.
     */
    private fun onPlaybackStateChanged(state: Boolean?) {
        // A null state counts as not completed.
        val completed = state ?: false
        if (this.prepared) {
            if (this.currentIndex != -1) {
                if (completed) {
                    // Example: for a 30 s ad, eps is 3 clamped to 2, so 28.5 s played (gap 1.5)
                    // fires the remaining positions; for an 8 s ad eps is 1, so 6 s played does
                    // not.
                    val elapsed = getCurrentDuration()
                    val pos = timeTracker?.computePlayedSeconds() ?: 0.0
                    val durationSeconds = elapsed.toDouble(DurationUnit.SECONDS)
                    val eps = (durationSeconds * 0.1).coerceIn(1.0, 2.0)
                    if (!(abs(durationSeconds - pos) > eps)) {
                        val fired = positionTracker.getPositionsReached(1.0)
                        if (adTypes.getOrNull(currentIndex) != AdEvent.AdEventKind.PlaybackEvent.PlaybackError && fired != null) {
                            sendPositionEvents(fired)
                        }
                    }
                } else {
                    // An ended but incomplete ad only stops the ticker and fires no end positions.
                    stopTicker()
                }
                timeTracker?.stop()
                // DidFinishPlaying is recorded only for an ad that started; the queue advances in
                // every case while prepared.
                if (flags[currentIndex]) {
                    transitionToEvent(currentIndex, AdEvent.AdEventKind.PlaybackEvent.DidFinishPlaying)
                }
            }
            advanceToNextAd()
        }
    }

    /** Marks the current ad as started the first time it begins playing. */
    private fun handleAdStarted() {
        if (prepared) {
            val index = currentIndex
            // The flags check reports a start once per ad, so a resume that arrives through onPlay
            // does not fire a second impression.
            if (index != -1 && flags.getOrNull(index) != true) {
                val adData = ads.getOrNull(index)
                // No-ad URLs stored under this ad's index are reported before its start.
                sendNoAdUrlEvents(index)
                // Rejected for an errored ad, in which case nothing below runs and the flag stays
                // false.
                if (tryUpdateState(index, AdEvent.AdEventKind.PlaybackEvent.DidStartPlaying)) {
                    flags.setOrAdd(index, true)
                    // The duration is taken from the player only on the first start and then kept.
                    if (durations.getOrNull(index) == null) {
                        durations.setOrAdd(index, player?.getDuration())
                    }
                    if (adData != null) {
                        positionTracker.updatePositions(adData, getCurrentDuration().toDouble(DurationUnit.SECONDS))
                    }
                    start()
                    timeTracker?.start(0.0)
                    if (adData != null) {
                        trackingReporter.reportImpression(this, adData, true)
                    }
                    // Emitted here because tryUpdateState changes state without emitting an event.
                    emitEvent(AdPlaybackEvent(AdEvent.AdEventKind.PlaybackEvent.DidStartPlaying, adData))
                }
            }
        }
    }

    private fun logPause(adData: AdDataForModules?) {
        AdSdkManager.store?.track(
            AnalyticsEvent(
                type = "ad-manager-pause",
                eventClass = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params =
                    mutableMapOf<String, Any>().apply {
                        putAll(defaultAnalyticsParams(this@AdPlaylist, adData, null))
                    },
                customData = analyticsLifecycle?.customData?.params?.toMap(),
            ),
        )
    }

    private fun logPlay(adData: AdDataForModules?) {
        AdSdkManager.store?.track(
            AnalyticsEvent(
                type = "ad-manager-play",
                eventClass = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params =
                    mutableMapOf<String, Any>().apply {
                        putAll(defaultAnalyticsParams(this@AdPlaylist, adData, null))
                    },
                customData = analyticsLifecycle?.customData?.params?.toMap(),
            ),
        )
    }

    private fun logResume(adData: AdDataForModules?) {
        AdSdkManager.store?.track(
            AnalyticsEvent(
                type = "ad-manager-resume",
                eventClass = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params =
                    mutableMapOf<String, Any>().apply {
                        putAll(defaultAnalyticsParams(this@AdPlaylist, adData, null))
                    },
                customData = analyticsLifecycle?.customData?.params?.toMap(),
            ),
        )
    }

    override fun emitEvent(event: AdEvent) {
        // The base class handles the event first; the listener is read when the queued task runs,
        // so one removed before then gets nothing.
        super.emitEvent(event)
        eventHandler.enqueue {
            listener?.onAdEvent(this, event)
        }
    }

    override fun addListener(listener: AdEventListener) {
        this.listener = listener
    }

    override fun removeListener() {
        listener = null
    }

    @VisibleForTesting
    override fun attachObserver(adData: AdDataForModules) {
        AdSdkManager.store?.track(
            AnalyticsEvent(
                type = "ad-manager-add-ad",
                eventClass = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params =
                    mutableMapOf<String, Any>().apply {
                        putAll(defaultAnalyticsParams(this@AdPlaylist, adData, null))
                    },
                customData = analyticsLifecycle?.customData?.params?.toMap(),
            ),
        )
        playlist.add(currentIndex + 1, adData)
        // adTypes and flags get their entries at the same position as the ad so their indexes stay
        // aligned with the queue.
        adTypes.add(currentIndex + 1, AdEvent.AdEventKind.PlaybackEvent.Initialized)
        flags.add(currentIndex + 1, false)
        durations.add(null)
        val moduleEvent = ModuleEventImpl(AdEvent.AdEventKind.ManagerEvent.AdAdded, this, adData)
        eventHandler.enqueue {
            ModuleManager.dispatchModuleEvent(moduleEvent)
        }
        this.emitEvent(AdPlaybackEvent(AdEvent.AdEventKind.PlaybackEvent.Initialized, adData))
        // Queue the new ad in the player right after the current one.
        player?.preload(adData.playerUrl ?: "", currentIndex + 1)
    }

    override fun isAdPlaying(index: Int): Boolean {
        return true
    }

    // Created once on first use and holds this playlist only weakly; createTicker returns the same
    // instance every time.
    private val ticker by lazy { ProgressTicker(WeakReference(this)) }

    override fun createTicker(): ProgressTicker = ticker

    // Returns the settings' videoViewId, or null without settings.
    override fun getAdIndex(): Int? = adConfig?.videoViewId

    @VisibleForTesting
    fun removeAd(adData: AdDataForModules) {
        AdSdkManager.store?.track(
            AnalyticsEvent(
                type = "ad-manager-remove-ad",
                eventClass = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params =
                    mutableMapOf<String, Any>().apply {
                        putAll(defaultAnalyticsParams(this@AdPlaylist, adData, null))
                    },
                customData = analyticsLifecycle?.customData?.params?.toMap(),
            ),
        )
        val index = ads.indexOf(adData)
        // An ad not in the queue is only logged.
        if (index == -1) return
        if (currentIndex == index) {
            // A current ad is skipped, stopping the player, before it is removed.
            skipCurrentAd(true)
        }
        playlist.removeAt(index = index)
        adTypes.removeAt(index = index)
        flags.removeAt(index = index)
        durations.removeAt(index = index)
        // Keeps currentIndex on the same ad: with currentIndex 2, removing index 1 gives 1;
        // removing the current ad at 2 also gives 1, so the next advance plays the ad that
        // followed it.
        if (currentIndex >= index) {
            currentIndex -= 1
        }
        val moduleEvent = ModuleEventImpl(AdEvent.AdEventKind.ManagerEvent.AdRemoved, this, adData)
        eventHandler.enqueue {
            ModuleManager.dispatchModuleEvent(moduleEvent)
        }
    }

    /** Reports the ads of [initialAds] that never entered the queue as not used. */
    @VisibleForTesting
    fun fillMissingAds() {
        // Works by position: when initialAds has 4 entries and the queue 3, the entry at index 3
        // is reported, whether or not it was one of the inactive ads.
        if (initialAds.size > ads.size && currentIndex < initialAds.size) {
            for (index in ads.size until initialAds.size) {
                val adData = initialAds.getOrNull(index)
                if (adData != null) {
                    val event = AdPlaybackEvent(AdEvent.AdEventKind.PlaybackEvent.NotUsed, adData)
                    val vastError = VASTErrorCode.NO_VAST_RESPONSE_AFTER_WRAPPER
                    // Each such ad is reported to tracking with NO_VAST_RESPONSE_AFTER_WRAPPER,
                    // logged as a parsing error, and emitted as NotUsed.
                    trackingReporter.reportError(this, adData, vastError, true)
                    AdSdkManager.store?.track(
                        AnalyticsEvent(
                            type = "trigger-vast-error",
                            eventClass = "ADREP",
                            level = AnalyticsCollector.Level.INFO,
                            params =
                                mutableMapOf<String, Any>().apply {
                                    putAll(defaultAnalyticsParams(this@AdPlaylist, adData, null))
                                    put("error", SDKError.SDKErrorCode.PARSING_ERROR.rawValue.toString())
                                    put("vastError", vastError.toInt().toString())
                                },
                            customData = analyticsLifecycle?.customData?.params?.toMap(),
                        ),
                    )
                    emitEvent(event)
                }
            }
        }
    }

    /**
     * Current player position.
     */
    override fun getPosition(): Duration {
        // Zero when there is no player, including after reset().
        return player?.getPosition() ?: Duration.ZERO
    }

    override fun getSkipOffset(): Int? {
        return skipOffset
    }

    fun setSkipOffset(offset: Int?) {
        this.skipOffset = offset
    }

    fun setAnalyticsLifecycle(analyticsLifecycle: AnalyticsLifecycle?) {
        this.analyticsLifecycle = analyticsLifecycle
    }

    /**
     * Builds the macro context from the current ad and player state.
     */
    fun serializeContext(): MacroContext {
        // With a current ad the values come from this player, and otherwise from
        // AdSdkManager.mediaState.
        val oldContextPosition =
            if (currentIndex != -1) {
                player
                    ?.getPosition()
            } else {
                AdSdkManager.mediaState
                    ?.player
                    ?.currentTime()
            }
        // The ad playhead comes from this player only while an ad is current; otherwise it is
        // null.
        val playerPosition =
            if (currentIndex != -1 && player != null) {
                player!!.getPosition()
            } else {
                null
            }
        // The media playhead is filled only when no ad is current, from the player in
        // AdSdkManager.mediaState.
        val oldPlayerPosition =
            if (currentIndex == -1) {
                AdSdkManager.mediaState
                    ?.player
                    ?.currentTime()
            } else {
                null
            }

        // Asset URI, serving id, capabilities, states and type come from the current ad and this
        // player, or from the media state when no ad is current.
        val adId = if (currentIndex != -1) ads[currentIndex].playerUrl else null
        val creativeAdID = if (currentIndex != -1) ads[currentIndex].ad?.inLine?.adServingId else null
        val capabilities =
            if (currentIndex != -1) {
                player?.getCapabilities()
            } else {
                AdSdkManager.mediaState?.player?.capabilities()
            }
        val availableStates =
            if (currentIndex != -1) {
                player?.getStates()
            } else {
                AdSdkManager.mediaState?.player?.states()
            }
        val type =
            if (currentIndex != -1) {
                ads[currentIndex].adType
            } else {
                AdSdkManager.mediaState?.adType
            }
        // The user agent is always read from this player, and is null when there is none.
        val userAgent = player?.userAgent

        val context =
            MacroContext(
                contentPlayHead = oldContextPosition,
                mediaPlayHead = oldPlayerPosition,
                adCount = playCount,
                adType = type,
                clientUA = userAgent,
                playerCapabilities = capabilities,
                playerState = availableStates,
                adPlayHead = playerPosition,
                assetUri = adId,
                adServingId = creativeAdID,
            )

        // The result starts from a copy of macroContext, or a new MacroContext
        // when that gives null, and then takes the values built above.
        val result = macroContext?.copy() ?: MacroContext()
        result.updateContext(context)
        return result
    }

    fun getAssetQuality(): AssetQuality = assetQuality

    fun setAssetQuality(assetQuality: AssetQuality) {
        this.assetQuality = assetQuality
    }

    fun getAutoPlay(): Boolean = autoPlay

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun getCachePolicies(): Set<CachePolicy> = cachePolicies

    fun setCachePolicies(policies: Set<CachePolicy>) {
        this.cachePolicies = policies
    }

    override fun getPlayer(): ProxyPlayer? = player

    // Assigns the player directly, without attaching this listener or changing the prepared flag.
    fun setPlayer(player: ProxyPlayer?) {
        this.player = player
    }

    fun isPrepared(): Boolean = prepared

    fun setPrepared(prepared: Boolean) {
        // Changing this directly affects whether onPlaybackStateChanged and handleAdStarted react
        // to player callbacks.
        this.prepared = prepared
    }

    override fun getMacroContext(): MacroContext? = macroContext

    fun setMacroContext(macroContext: MacroContext?) {
        // serializeContext copies this as the base for every context it builds.
        this.macroContext = macroContext
    }
}
