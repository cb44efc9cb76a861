/*
 * Replaces bracketed macro placeholders in a URL with values from a MacroContext, URL-encoding
 * each value according to its type. replaceMacros finds each [NAME] or %5BNAME%5D token and
 * resolves it through MacroPlaceholder. It then asks the placeholder for its context value and
 * passes that value to formatValue, which routes it to a per-type formatter. Unknown tokens are
 * left in place, and known ones with no value become -1.
 */
@file:JvmName("MacroFormatterKt")

package com.ad.core.macro.internal

import android.net.Uri
import androidx.annotation.Keep
import com.ad.core.adFetcher.model.Ad
import com.ad.core.macro.BreakPosition
import com.ad.core.macro.MacroContext
import com.ad.core.macro.ServerSide
import com.ad.core.macro.VASTVersion
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.macro.VASTErrorCode
import com.obleno.core.format.MacroPlaceholder
import com.obleno.core.format.ToStringFormatter
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.math.roundToInt

/**
 * Turns seconds into HH:MM:SS.mmm with no cap on hours: 3725.5 gives s=3725, h=1, m=2, 5 s and 500
 * ms, so "01:02:05.500", with the colons then percent-encoded.
 */
fun formatDuration(d: Double): String {
    val s  = d.toInt()
    val m  = (s / 60) % 60
    val h  = s / 3600
    val ms = ((d - s) * 1000).roundToInt()
    return String.format("%02d:%02d:%02d.%03d", h, m, s % 60, ms).urlEncode()
}

fun formatInt(i: Int): String {
    return i.toString().urlEncode()
}

fun formatAdType(o: Ad.AdType): String {
    return o.rawValue.urlEncode()
}

fun formatBreakPosition(o: BreakPosition): String {
    return o.rawValue.toString().urlEncode()
}

fun formatServerSide(o: ServerSide): String {
    return o.rawValue.toString().urlEncode()
}

fun formatVastVersion(o: VASTVersion): String {
    return o.rawValue.toString().urlEncode()
}

/**
 * The pattern's Z writes the offset as +0000 because the zone is GMT, and the plus sign is
 * percent-encoded.
 */
fun formatDate(date: Date): String {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT+00:00")
    }.format(date).urlEncode()
}

fun formatPlayerCapabilities(o: PlayerCapabilities): String {
    return o.rawValue.urlEncode()
}

fun formatPlayerState(o: PlayerState): String {
    return o.rawValue.urlEncode()
}

/**
 * The error code is sent as its integer value.
 */
fun formatErrorCode(o: VASTErrorCode): String {
    return o.toInt().toString().urlEncode()
}

/**
 * A value of a type not listed here becomes an empty string, unlike a missing value, which
 * replaceMacros turns into -1.
 */
fun formatValue(value: Any): String {
    return when (value) {
        is String -> value.urlEncode()
        is Double -> formatDuration(value)
        is Int -> formatInt(value)
        is VASTErrorCode -> formatErrorCode(value)
        is PlayerCapabilities -> formatPlayerCapabilities(value)
        is PlayerState -> formatPlayerState(value)
        is BreakPosition -> formatBreakPosition(value)
        is Ad.AdType -> formatAdType(value)
        is ServerSide -> formatServerSide(value)
        is VASTVersion -> formatVastVersion(value)
        is Date -> formatDate(value)
        is List<*> -> formatList(value)
        is Duration -> formatDuration(value.toDouble(DurationUnit.SECONDS))
        else -> ""
    }
}

fun String.urlEncode(): String {
    return try {
        // If encoding throws, the value becomes an empty string.
        Uri.encode(this)
    } catch (e: Exception) {
        ""
    }
}

fun formatList(list: List<*>): String {
    // Elements are joined with commas via ToStringFormatter; the joined string is not passed
    // through urlEncode here.
    return list.joinToString(",", transform = ToStringFormatter)
}

@Keep
fun replaceMacros(url: String, context: MacroContext? = null): String {
    var modifiedUrl = url
    // Only letters may appear inside the brackets, and the encoded form must use uppercase %5B and
    // %5D; "[ABC]" matches, "[A_B]" does not.
    val macrosInUrl = "\\[[a-zA-Z]*\\]|%5B[a-zA-Z]*%5D".toRegex()
    var currentIndex = 0

    while (true) {
        val foundMacro = macrosInUrl.find(modifiedUrl, currentIndex) ?: break
        val macroStr = modifiedUrl.substring(foundMacro.range)

        val placeholder = try {
            // Decoding lets "%5BABC%5D" resolve to the same placeholder as "[ABC]"; if decoding
            // throws, the raw text is tried instead.
            MacroPlaceholder.Companion.fromString(URLDecoder.decode(macroStr, "UTF-8"))
        } catch (e: Exception) {
            MacroPlaceholder.Companion.fromString(macroStr)
        }
        if (placeholder == null) {
            // Not a matching macro
            currentIndex = foundMacro.range.last + 1
            continue
        }

        val contextValueReplacement = placeholder
            .contextGeneratedValue(context)
            ?.let { formatValue(it) } ?: "-1"

        modifiedUrl = modifiedUrl.replaceRange(foundMacro.range, contextValueReplacement)
        // The scan resumes just after the inserted value, so it is never rescanned: "[X]" at index
        // 5 replaced by "42" continues the search from index 7.
        currentIndex = foundMacro.range.first + contextValueReplacement.length
    }

    return modifiedUrl
}
