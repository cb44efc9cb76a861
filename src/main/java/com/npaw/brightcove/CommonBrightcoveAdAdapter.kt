/*
 * Turns Brightcove player events into ad analytics calls. A single wildcard listener, registered
 * during construction, copies the ad title, id, duration, skippability and playhead from event
 * properties into cached fields. The overridden getters return these cached fields rather than the
 * base values. fireStart starts a 100 ms quartile poller, and fireStop puts the cached fields and
 * quartile flags back to the base defaults. Subclasses parse VMAP and VAST linear payloads, which
 * happens only when vmapAvailable or linearAvailable is set, and expectedPattern drives the
 * reported break times and counts.
 */
package com.npaw.brightcove

import com.brightcove.player.event.EventListener
import com.brightcove.player.view.BaseVideoView
import com.brightcove.ssai.ad.AdPod
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.npaw.analytics.utils.getAnalytics
import com.npaw.analytics.video.ads.AdAdapter
import com.npaw.core.util.Timer
import com.npaw.shared.extensions.Log

import java.util.ArrayList
import java.util.HashMap

abstract class CommonBrightcoveAdAdapter(view: BaseVideoView?) : AdAdapter<BaseVideoView>(view) {

    /**
     * Both flags start false; only a true value lets adDataReady and adStarted hand payloads to
     * the subclass parsers.
     */
    var vmapAvailable: Boolean = false
    var linearAvailable: Boolean = false
    var imaAvailable: Boolean
    /**
     * Guards the AdPod cast in adBreakStarted so it is only attempted when that class could be
     * loaded.
     */
    private val ssaiAvailable: Boolean

    /**
     * The third quartile has no flag; instead the timer is stopped once it fires.
     */
    private var isFirstQuartileFired = false
    private var isSecondQuartileFired = false

    /**
     * Set from the cached playhead on adCompleted and cleared to 0.0 by fireAdBreakStop.
     */
    private var savedPlayhead: Double = 0.0

    private var listenerToken: Int = 0
    /**
     * Always replaced through setQuartileTimer so the previous instance is destroyed first.
     */
    private var quartileTimer: Timer? = null

    // Polls the ad playhead and reports each quartile once; stops after the third one
    private fun createQuartileTimer() = Timer(object : Timer.TimerEventListener {
        override fun onTimerEvent(deltaTime: Long) {
            // Example: with a 20 s duration, quartiles fire once the playhead passes 5, 10 and 15
            // s. Because of the else-if chain, at most one quartile fires per tick. A jump
            // straight to 16 s yields quartile 1, then 2, then 3 on three successive ticks. A null
            // duration or playhead skips the tick.
            val duration = getDuration() ?: return
            val totalTime = duration.toDouble()
            val currentTime = getPlayhead()?.toDouble() ?: return
            if (currentTime > totalTime * 0.25 && !isFirstQuartileFired) {
                fireQuartile(1)
                isFirstQuartileFired = true
            } else if (currentTime > totalTime * 0.5 && !isSecondQuartileFired) {
                fireQuartile(2)
                isSecondQuartileFired = true
            } else if (currentTime > totalTime * 0.75) {
                fireQuartile(3)
                // The timer is stopped rather than destroyed; fireStart calls start() on it again
                // for the next ad.
                quartileTimer?.stop()
            }
        }
    }, 100)



    /**
     * Seeded from the base getters, and resetValues restores the same seeds after each ad.
     */
    private var lastReportedAdId: String? = super.getResource()

    private var lastReportedAdTitle: String? = super.getTitle()

    private var lastReportedAdPlayhead: Double? = super.getPlayhead()
    var lastReportedAdDuration: Double? = super.getDuration()

    private var lastReportedIsAdSkippable: Boolean? = super.getIsAdSkippable()

    /**
     * Only changed on adBreakStarted when SSAI classes are present.
     */
    private var numberOfAds: Int? = super.getExpectedAds()

    /**
     * Becomes "BrightcoveIMA" when IMA is detected, with no separator.
     */
    var adServer: String = "Brightcove"

    /**
     * Read under the keys "pre", "mid" and "post"; only the first element of "pre" and "post" is
     * used.
     */
    var expectedPattern: HashMap<String, List<Long>> = hashMapOf()

    init {
        // Optional ad modules are detected by whether their classes are on the classpath
        ssaiAvailable = try {
            Class.forName(AdPod::class.java.name)
            true
        } catch (e: Throwable) {
            false
        }

        imaAvailable = try {
            Class.forName(AdEvent::class.java.name)
            true
        } catch (e: Throwable) {
            false
        }

        if (imaAvailable)
        {
            Log.getAnalytics().debug("Brightcove: IMA ads available")
            adServer += "IMA"
        }
        // Runs during construction, so the listener and an unstarted quartile timer exist as soon
        // as the object does.
        registerListeners()
    }

    override fun getPlayerName(): String = "Brightcove"

    override fun getAdapterVersion(): String = "7.3.2"

    private fun resetValues() {
        lastReportedAdId = super.getResource()
        lastReportedAdTitle = super.getTitle()
        lastReportedAdDuration = super.getDuration()
        lastReportedAdPlayhead = super.getPlayhead()
        lastReportedIsAdSkippable = super.getIsAdSkippable()

        isSecondQuartileFired = false
        isFirstQuartileFired = false
    }

    private fun setQuartileTimer(timer: Timer?) {
        // Destroying the old timer first keeps two timers from polling at once.
        quartileTimer?.destroy()
        quartileTimer = timer
    }

    override fun fireAdBreakStop(params: MutableMap<String, String>?) {
        super.fireAdBreakStop(params)
        // Breaks can stop through both adBreakCompleted and willResumeContent, and each path
        // clears this.
        savedPlayhead = 0.0
    }


    override fun fireStart(params: MutableMap<String, String?>?) {
        // The timer is started before the base start is reported, so polling covers the whole ad.
        quartileTimer?.start()
        super.fireStart(params)
    }

    override fun fireStop(params: MutableMap<String, String?>?) {
        super.fireStop(params)
        // Resetting after super.fireStop keeps the finished ad's values in place during that call.
        resetValues()
    }


    override fun getPlayhead(): Double? = lastReportedAdPlayhead
    override fun getTitle(): String? = lastReportedAdTitle

    override fun getDuration(): Double? = lastReportedAdDuration

    override fun getIsAdSkippable() = lastReportedIsAdSkippable

    // Break positions: pre-roll first, sorted mid-rolls, post-roll last
    override fun getBreaksTime(): List<Long> {
        // Example: pre [0], mid [60, 30], post [120] gives [0, 30, 60, 120]. The pre value takes
        // part in the sort, while the post value is appended afterwards unsorted.
        val preMidPost = ArrayList<Long>()
        expectedPattern["pre"]?.let {
            preMidPost.add(it[0])
        }
        expectedPattern["mid"]?.let {
            preMidPost.addAll(it)
            preMidPost.sort()
        }
        expectedPattern["post"]?.let {
            preMidPost.add(it[0])
        }
        return preMidPost
    }

    override fun getGivenBreaks(): Int {
        // Pre and post each count as one break when their key is present; mid adds its list size.
        // Example: all three keys with two mids gives 4.
        var breaks = 0
        expectedPattern["pre"]?.let { breaks++ }
        expectedPattern["post"]?.let { breaks++ }
        expectedPattern["mid"]?.let { breaks += it.size }

        return breaks
    }

    override fun getGivenAds(): Int? = numberOfAds

    override fun getResource(): String? = lastReportedAdId

    abstract fun processVmapResponseEvent(vmapResponse: Any)
    abstract fun processVastLinearEvent(vastLinear: Any)

    override fun registerListeners() {
        super.registerListeners()

        val adapter = this

        val eventListener = EventListener { event ->
            when (event.type) {
                "adStarted" -> {
                    // Overwritten with null when the event carries no title.
                    adapter.lastReportedAdTitle = event.properties["adTitle"] as String?
                    if (adapter.imaAvailable && event.properties.containsKey("adEvent")) {
                        // A failed cast is only logged, so duration and skippability keep their
                        // earlier values.
                        try {
                            val adEvent = event.properties["adEvent"] as AdEvent?
                            adapter.lastReportedAdDuration = adEvent?.ad?.duration
                            adapter.lastReportedIsAdSkippable = adEvent?.ad?.isSkippable
                        }
                        catch (e: Exception)
                        {
                            Log.getAnalytics().warn("Brightcove: Error AdEvent cast - $e")
                        }
                    }
                    // adId wins over adTagUrl; if neither key exists, the previous id stays.
                    if (event.properties.containsKey("adId")) adapter.lastReportedAdId = event.properties["adId"] as String?
                    else if (event.properties.containsKey("adTagUrl")) adapter.lastReportedAdId = event.properties["adTagUrl"] as String?

                    if (adapter.linearAvailable) {
                        event.properties["vastLinear"]?.let {
                            adapter.processVastLinearEvent(it)
                        }
                    }
                    // Starts the quartile timer through the override above.
                    fireStart()
                }
                "adError" -> {
                    if (adapter.imaAvailable) {
                        // With IMA present, an error property that is not an AdError reports
                        // nothing; without IMA every adError is reported as "Unknown error".
                        val error = event.properties["error"] as? AdError
                        if (error != null) {
                            fireFatalError(
                                error.errorCodeNumber.toString(),
                                "${error.errorType} error: ${error.errorCode.name} ${error.message}",
                                error.stackTraceToString()
                            )
                        }
                    }
                    else fireFatalError("Unknown error", null, null)
                }
                "adCompleted" -> {
                    // A null playhead leaves savedPlayhead unchanged.
                    adapter.lastReportedAdPlayhead?.let { savedPlayhead = it }
                    fireStop()
                }

                "adProgress" -> {
                    // Milliseconds become seconds, e.g. 12500 gives 12.5. The progress bar
                    // position is preferred, and if neither value is an Int the playhead becomes
                    // null.
                    adapter.lastReportedAdPlayhead =
                        (event.properties["progressBarPlayheadPosition"] as? Int
                            ?: event.properties["playheadPosition"] as? Int)?.run { toDouble() / 1000 }
                    // Called on every progress event, not only the first.
                    fireJoin()
                }

                "adDataReady" -> {
                    if (adapter.vmapAvailable) {
                        event.properties["vmapResponse"]?.let {
                            adapter.processVmapResponseEvent(it)
                        }
                    }
                }
                "adPaused" -> adapter.firePause()
                "adResumed" -> adapter.fireResume()
                "adBreakStarted" -> {
                    Log.getAnalytics().debug("Brightcove: Ads.EventType.AD_BREAK_STARTED")

                    if (adapter.ssaiAvailable) {
                        val adPod = event.properties["adPod"] as AdPod?
                        adapter.numberOfAds = adPod?.adBreakList?.size
                    }
                    this.fireAdBreakStart()
                }

                "adBreakCompleted" -> {
                    Log.getAnalytics().debug("Brightcove: Ads.EventType.AD_BREAK_COMPLETED")
                    this.fireAdBreakStop()
                }

                "willResumeContent" -> {
                    Log.getAnalytics().debug("Brightcove: Ads.EventType.WILL_RESUME_CONTENT")
                    this.fireAdBreakStop()
                }
                "bufferingStarted" -> fireBufferBegin()
                "bufferingCompleted" -> fireBufferEnd()
            }
        }

        // Listens to every event type; the token is needed to unsubscribe later
        player?.eventEmitter?.let { listenerToken = it.on("*", eventListener) }
        // Created here but only started by fireStart.
        setQuartileTimer(createQuartileTimer())
    }

    override fun unregisterListeners() {
        super.unregisterListeners()
        // Uses the token saved at registration to remove that exact listener.
        player?.eventEmitter?.off("*", listenerToken)
        quartileTimer?.stop()
        // Passing null destroys the current timer and leaves none.
        setQuartileTimer(null)
    }
}
