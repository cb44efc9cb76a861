/*
 * Declaration order fixes the ordinals, so comparing levels follows this list.
 */
package com.velvatix.mobile.core.model.data.util

/**
 * Levels for monitoring log messages, from none to the most detailed.
 */
enum class LogLevel {
    NONE,
    ERROR,
    WARN,
    INFO,
    VERBOSE,
    DEBUG,
}
