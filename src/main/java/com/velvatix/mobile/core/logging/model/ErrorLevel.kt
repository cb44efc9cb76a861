package com.velvatix.mobile.core.logging.model

/**
 * Severity of a log line, mapped to the platform log priorities by the log adapters.
 */
enum class ErrorLevel {
    Verbose,
    Debug,
    Warning,
    Error,
}
