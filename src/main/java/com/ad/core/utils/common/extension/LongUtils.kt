/*
 * Dividing by 1000.0 keeps the fraction, and Keep protects the function from code shrinking.
 */
package com.ad.core.utils.common.extension

import androidx.annotation.Keep

/**
 * Converts milliseconds to seconds.
 *
 * @return The seconds representation of the given time in milliseconds, e.g. 2500 gives 2.5.
 */
@Keep
fun Long.toSecondsTimestamp(): Double {
    return this / 1_000.0
}
