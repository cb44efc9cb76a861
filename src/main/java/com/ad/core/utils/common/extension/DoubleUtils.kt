package com.ad.core.utils.common.extension

import androidx.annotation.Keep
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.min

/**
 * Limits a value to ensure it remains within a specified range.
 * The order of additional parameters does not matter.
 *
 * @param additionalValue1 An additional parameter that establishes limits.
 * @param additionalValue2 Another additional parameter that establishes limits.
 * @return The double value limited by the maximum and minimum values.
 */
@Keep
fun Double.clampedBetween(additionalValue1: Double, additionalValue2: Double) : Double {
    var out = this
    val min = min(additionalValue1, additionalValue2)
    val max = max(additionalValue1, additionalValue2)
    if(this < min)
        out = min
    if(this > max)
        out = max
    return out
}
/**
 * Limits the decimal part of a Double number to a certain amount of decimal points.
 *
 * @param decimals The number of decimal places to round the value to.
 * If a negative number is provided, it will be converted to zero.
 * @return The rounded value.
 */
@Keep
fun Double.limitToDecimals(decimals : Int) : Double {
    var decimalPlaces = decimals

    if(decimals < 0) {
        decimalPlaces = 0
    }

    return BigDecimal(this).setScale(decimalPlaces, RoundingMode.HALF_UP).toDouble()
}
/**
 * Converts seconds to milliseconds.
 *
 * @return The milliseconds representation of the given time in seconds.
 */
@Keep
fun Double.toMillisecondsTimestamp() : Long {
    return (this * 1_000).toLong()
}
/**
 * Converts seconds to nanoseconds.
 *
 * @return The nanoseconds representation of the given time in seconds.
 */
@Keep
fun Double.toNanoSecondsTimestamp() : Long {
    return (this * 1_000_000_000).toLong()
}
/**
 * Converts a position in seconds to a string built from its hours, minutes and seconds.
 *
 * @return A string representing the position, or an empty string
 * if the position is not between 0 and 86,400 seconds (24 hours).
 */
@Keep
fun Double.toStringPosition() : String {
    if(this < 0)
        return ""
    if(this > 86_400)
        return ""
    val h = (this / 3600).toInt()
    val m = ((this - (h * 3600)) / 60).toInt()
    val s = ((this - (h * 3600)) - (m * 60))
    return String.format("", h, m, s)
}
