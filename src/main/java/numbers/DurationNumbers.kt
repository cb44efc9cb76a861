/*
 * Overflow is checked by dividing the limit by factor before any multiplication.
 */
package numbers

/**
 * This amount times [factor] (e.g. seconds to milliseconds with 1000), never below zero and held
 * at Long.MAX_VALUE instead of overflowing.
 */
fun Long.safeDurationMs(factor: Long): Long {
    // Zero or negative input on either side gives 0, which also keeps the division below from
    // using a zero factor.
    if (this <= 0L || factor <= 0L) return 0L
    // For example, 10 with a factor of 1000 gives 10000, and any amount above Long.MAX_VALUE /
    // factor saturates.
    return if (this > Long.MAX_VALUE / factor) Long.MAX_VALUE else this * factor
}
