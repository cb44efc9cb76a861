/*
 * Pairs each player state with rawValue, its lower camel case text; for example VIDEO_CUED is
 * written as videoCued.
 */
package com.obleno.common.macro

/** Player states for the [PLAYERSTATE] macro (VAST 4.1). */
enum class PlayerState(val rawValue: String) {
    MUTED("muted"),
    AUTOPLAYED("autoplayed"),
    FULLSCREEN("fullscreen"),
    EXPANDED("expanded"),
    COLLAPSED("collapsed"),
    MINIMIZED("minimized"),
    NORMAL("normal"),
    PLAYING("playing"),
    PAUSED("paused"),
    VIDEO_CUED("videoCued")
}
