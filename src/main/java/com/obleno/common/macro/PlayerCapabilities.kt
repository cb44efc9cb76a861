/*
 * rawValue is the text written into the macro; MUTED_AUTOPLAY uses the short form "mautoplay".
 */
package com.obleno.common.macro

/** Player capabilities for the [PLAYERCAPABILITIES] macro (VAST 4.1). */
enum class PlayerCapabilities(val rawValue: String) {
    SKIP("skip"),
    MUTE("mute"),
    AUTOPLAY("autoplay"),
    MUTED_AUTOPLAY("mautoplay"),
    FULLSCREEN("fullscreen"),
    ICON("icon")
}
