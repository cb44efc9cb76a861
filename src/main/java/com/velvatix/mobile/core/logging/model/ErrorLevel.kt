/*
 * Lists the four severities a logged message can carry.
 */
package com.velvatix.mobile.core.logging.model

/**
 * Severity of a message sent through app.logging2.AppLogger.
 */
enum class ErrorLevel {
    Debug,
    Error,
    Warning,
    Verbose,
}
