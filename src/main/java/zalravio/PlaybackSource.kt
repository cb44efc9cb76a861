/*
 * Contract a playing ad source offers. Its ads, settings and manager handle are read-only, while
 * its tracking adapter, time tracker and reporter are mutable and may be replaced from outside.
 */
package zalravio

import ad.data.TrackingReporter
import ad.module.AdDataForModules
import ad.pal.PalNonceHandler
import ad.playback.AdManagerSettings
import app.ads.AdTrackingUrls
import kotlin.time.Duration

/**
 * What a playing ad source (a playlist or a stream ad break) exposes to the modules and the
 * tracking: its ads, its tracking URL source, its clock and its reporter.
 */
interface PlaybackSource {
    val ads: List<AdDataForModules>
    var adapter: AdTrackingUrls?
    var timeTracker: PlaybackTimeTracker?
    var trackingReporter: TrackingReporter
    /**
     * Weak, so whoever holds the handle never keeps this source alive.
     */
    val managerHandle: ManagerHandle
    val settings: AdManagerSettings?
    val adTracker: PalNonceHandler?

    /** Played time of the current ad. */
    fun getPosition(): Duration

    /** Skip offset of the current ad in seconds, null when it cannot be skipped. */
    fun getSkipOffset(): Int?
}
