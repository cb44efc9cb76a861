/*
 * Each position carries the integer the macro is filled with.
 */
package com.ad.core.macro

/** Where an ad break sits in the content ([BREAKPOSITION] macro, VAST 4.1). */
enum class BreakPosition(val rawValue: Int) {
    NONE(0), PREROLL(1), MIDROLL(2), POSTROLL(3), STANDALONE(4)
}
