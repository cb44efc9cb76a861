// Stand-in for the NPAW SDK's StringUtil (not the real SDK).
package com.npaw.core.util

import java.util.Locale

object StringUtil {
    /** The map as a JSON object. */
    @JvmStatic
    fun toString(map: Map<String, *>): String = org.json.JSONObject(map).toString()

    /** "WIDTHxHEIGHT@BITRATE" with the bitrate in bps, Kbps or Mbps; either part is left out when unknown. */
    @JvmStatic
    fun rendition(width: Int, height: Int, bitrate: Int): String {
        val builder = StringBuilder()
        if (width > 0 && height > 0) builder.append(width).append('x').append(height)
        if (bitrate > 0) {
            if (builder.isNotEmpty()) builder.append('@')
            builder.append(
                when {
                    bitrate < 1_000 -> "${bitrate}bps"
                    bitrate < 1_000_000 -> String.format(Locale.US, "%.0fKbps", bitrate / 1_000.0)
                    else -> String.format(Locale.US, "%.2fMbps", bitrate / 1_000_000.0)
                }
            )
        }
        return builder.toString()
    }
}
