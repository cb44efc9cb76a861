package com.ad.core.utils.common.extension

import android.util.Base64
import androidx.annotation.Keep

/**
 * Converts a string to a time in seconds
 * @return The double value time in seconds or null is conversion fails a valid string.
 */
@Keep
fun String?.toTimeInSeconds(): Double? {
    return this?.let {
        val timeArr: List<String> = it.split(":")
        return try {
            val hours = Integer.parseInt(timeArr[0])
            val min = Integer.parseInt(timeArr[1])
            val sec: List<String> = if (timeArr[2].contains('.'))
                timeArr[2].split(".")
            else
                listOf(timeArr[2])
            val seconds = Integer.parseInt(sec[0])
            val mSeconds = if (sec.size == 2) Integer.parseInt(sec[1].padEnd(3, '0').take(3)) else 0

            return if (seconds <= 60 && min <= 60 && hours <= 60)
                ((seconds.toLong() + 60 * min + 3_600 * hours) * 1_000 + mSeconds).toDouble() / 1_000

            else
                null
        } catch (ex: Exception) {
            null
        }
    }
}
/**
 * Converts a string to a time in seconds
 * @param totalDuration A Double that represent a total duration
 * @return The double value time in seconds or null is conversion fails a valid string.
 */
@Keep
fun String?.toTimeInSeconds(totalDuration: Double?): Double? {
    return if (this != null && totalDuration != null && this.contains("%"))
        try {
            val percentageEndIndex = this.indexOf("%", 0, false)
            val percentage = this.substring(0, percentageEndIndex)
            val value = percentage.toDouble().coerceIn(0.0, 100.0)
            (totalDuration * value) / 100
        } catch (ex: Exception) {
            null
        }
    else
        null
}

fun ByteArray.encodeB64(): String {
    return Base64.encodeToString(this,Base64.NO_WRAP)
}

/**
 * Checks if a string matches a given regular expression pattern.
 *
 * @param pattern The regular expression pattern to match against.
 * @return `true` if the string matches the pattern, otherwise `false`.
 */
@Keep
fun String.checkRegexPattern(pattern : String) : Boolean{
    return pattern.toRegex().matches(this)
}

/**
 * Decodes a Base64 encoded string.
 *
 * @return The decoded string, or `null` if decoding fails due to invalid Base64 encoding.
 */
@Keep
fun String.decodeB64() : String? {
    return try {
        String(Base64.decode(this, Base64.DEFAULT), Charsets.UTF_8)
    } catch (ie : IllegalArgumentException) {
        null
    }
}

/**
 * Decodes a Base64 encoded string into a byte array.
 *
 * @return The decoded byte array, or `null` if decoding fails due to invalid Base64 encoding.
 */
@Keep
fun String.decodeB64ToByte() : ByteArray? {
    return try {
        Base64.decode(this, Base64.DEFAULT)
    } catch (ie : IllegalArgumentException) {
        null
    }
}

/**
 * Removes all new line characters (`\n`) from the string and trims any leading or trailing whitespace.
 *
 * @return The processed string with newlines removed and whitespace trimmed.
 */
@Keep
fun String.deleteNewLineAndTrim() : String {
    return this.replace("\n", "").trim()
}
/**
 * Extracts the substring containing the `<Extension type="AdVerifications"> ... </Extension>` section.
 *
 * @return The substring representing this extension or `null` if it can't be found.
 */
@Keep
fun String.getExtensionStringForAdVerifications() : String? {
    return try {
        val start = this.indexOf("<Extension type=\"AdVerifications\"", 0,true)
        val end = this.indexOf("</Extension>", start, true) + "</Extension>".length
        return this.substring(start, end)
    }catch(e : Exception) {
        null
    }
}

/**
 * Parses the string to a double if the string is of a specific format
 * A valid string format is a non-empty, non-whitespace only string, expressed
 * in the format of: **0**:**1**:**2**, where:
 * - **0** represent the hours
 * - **1** represents the minutes.
 * - **2** represents the seconds.
 * - Each unit of time is separated by a colon.
 *
 * Each unit of time can be negative, at which point the method returns null,
 * and must have a value less than 60 except for hours, which can be represented in any
 * order of magnitude; the method also returns null if any unit of time value is not
 * a valid double value.
 *
 * Example of a valid string: 12:00:00 to signify 12 hours.
 *
 * @return the value in seconds represented by the timestamp string, or null if the string is invalid
 * in an obvious way.
 */
@Keep
fun String.parseToDurationInDouble() : Double? {
    val timestamp = this.trim()
    val splitUpDouble = timestamp.split(':')
    if(splitUpDouble.size != 3)
        return null
    var secondDouble = 0.0
    for (index in 0..<splitUpDouble.size) {
        val double = splitUpDouble[index].toDoubleOrNull() ?: return null
        if (double < 0)
            return null
        if ((index == 1 || index == 2) && double >= 60)
            return null
        secondDouble = (secondDouble * 60) + double
    }
    return secondDouble
}

/**
 * Parses a string to a double value if it represents a percentage.
 *
 * This function trims the input string, splits it into parts and checks that there are exactly two,
 * the second one being the expected suffix.
 * If so, it converts the first part to a double and returns it; otherwise, it returns null.
 *
 * @return The double value of the percentage if it is valid; otherwise, null.
 */
@Keep
fun String.parseToPercentInDouble() : Double? {
    val timestamp = this.trim()
    val splitUp = timestamp.split('%')
    return if(splitUp.size == 2) {
        if(splitUp[1] != "")
            null
        else
            splitUp[0].toDoubleOrNull()
    } else
        null
}

/**
 * Converts a string to a boolean value with permissive parsing.
 *
 * This function trims the input string and checks if it equals "true", "yes", or "1" (case-insensitive).
 * If the string matches any of these values, it returns true; otherwise, it returns false.
 *
 * @return true if the string is "true", "yes", or "1"; otherwise, false.
 */
@Keep
fun String.toBooleanPermissive() : Boolean {
    val string = this.trim()
    if(string.equals("true", ignoreCase = true))
        return true
    if(string.equals("yes", ignoreCase = true))
        return true
    if(string.equals("1", ignoreCase = true))
        return true
    return false

}

/**
 * Converts a string to a time in milliseconds.
 * @return The double value time in milliseconds or null is conversion fails a valid string.
 */
@Keep
fun String?.toTimeInMiliSeconds(): Double? {
    return this?.let {
        val timeArr: List<String> = it.split(":")
        return try {
            val hours = Integer.parseInt(timeArr[0])
            val min = Integer.parseInt(timeArr[1])
            val sec: List<String> = if (timeArr[2].contains('.'))
                timeArr[2].split(".")
            else
                listOf(timeArr[2])
            val seconds = Integer.parseInt(sec[0])
            val mSeconds = if (sec.size == 2) Integer.parseInt(sec[1].padEnd(3, '0').take(3)) else 0

            return if (seconds <= 60 && min <= 60 && hours <= 60)
                ((seconds.toLong() + 60 * min + 3_600 * hours) * 1_000 + mSeconds).toDouble()
            else
                null
        } catch (ex: Exception) {
            null
        }
    }
}
