/*
 * Ad adapter that checks at construction whether the Brightcove VAST Linear and VMAP classes can
 * be loaded, and stores the answers in inherited flags. Its handlers turn ad event data into
 * inherited state: a linear event sets the last reported ad duration, and a VMAP response fills
 * expectedPattern with pre-roll, mid-roll and post-roll positions in seconds.
 */
package com.npaw.brightcove

import com.brightcove.iabparser.vast.Linear
import com.brightcove.iabparser.vmap.AdBreak
import com.brightcove.iabparser.vmap.VMAP
import com.brightcove.player.view.BaseVideoView
import com.npaw.analytics.utils.Log.analytics
import com.npaw.shared.extensions.Log

/**
 * Player adapter that is able to listen to video events from the Brightcove Player during ads.
 */
class BrightcoveAdAdapter(view: BaseVideoView?) : CommonBrightcoveAdAdapter(view) {

    init {
        // Any Throwable during loading, including a linkage error when the class is absent, leaves
        // the flag false.
        linearAvailable = (
            try {
                Class.forName(Linear::class.java.name)
                true
            } catch (e: Throwable) {
                false
            }
        )
        vmapAvailable = (
            try {
                Class.forName(VMAP::class.java.name)
                true
            } catch (e: Throwable) {
                false
            }
        )
        if (linearAvailable) {
            Log.analytics.debug("Brightcove: Linear ads available")
            adServer += "Linear"
        }
    }

    override fun processVastLinearEvent(data: Any) {
        // The value is divided by 1000, so 15000 becomes 15.0.
        lastReportedAdDuration = (data as Linear).durationAsPosition / 1000.0
    }

    override fun processVmapResponseEvent(data: Any) {
        try {
            // Only consecutive breaks sharing an offset are collapsed: "start", "start", "end"
            // yields one pre-roll and one post-roll.
            var prevTimeOffset = ""
            var epVal: MutableList<Long>
            // Data that is not a VMAP gives a null list, and the pattern is left unchanged.
            val list: MutableList<AdBreak>? = (data as? VMAP)?.adBreakList
            if (list != null) {
                for (i in list) {
                    if (i.timeOffset != prevTimeOffset) {
                        when (i.timeOffset) {
                            "start" -> {
                                epVal = ArrayList()
                                epVal.add(0L)
                                // Each pre-roll replaces any earlier value with the single
                                // position 0.
                                expectedPattern["pre"] = epVal
                            }
                            "end" -> {
                                epVal = ArrayList()
                                // With no player the post-roll list stays empty.
                                player?.let { epVal.add(it.duration.toLong()) }
                                expectedPattern["post"] = epVal
                            }
                            else -> {
                                epVal = ArrayList()
                                // Mid-roll offset "hh:mm:ss.mmm" converted to seconds
                                val parts = i.timeOffset.split(":")

                                // Mid-roll offsets accumulate into the existing list, including
                                // one left by an earlier response.
                                if (expectedPattern["mid"] != null) {
                                    epVal = expectedPattern["mid"] as MutableList<Long>
                                }
                                // "00:05:30.000" gives 330, and "01:00:10.000"
                                // gives 3610. A malformed offset throws, and the remaining breaks
                                // are skipped.
                                epVal.add(
                                    parts[0].toLong() * 3600 + parts[1].toLong() * 60 + parts[2].split(".")[0].toLong()
                                )
                                expectedPattern["mid"] = epVal
                            }
                        }
                        prevTimeOffset = i.timeOffset
                    }
                }
            }
        } catch (e: Throwable) {}
    }
}
