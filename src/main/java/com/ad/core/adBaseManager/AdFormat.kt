/*
 * Declares the three delivery formats as plain constants without raw values.
 */
package com.ad.core.adBaseManager

/** How an ad is delivered: a normal ad, an extension ad (interactive/companion), or the silent extension of a voice ad. */
enum class AdFormat {
    NORMAL,
    EXTENSION,
    SILENCE_EXTENSION_FOR_VOICE_AD
}
