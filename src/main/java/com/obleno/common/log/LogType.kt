package com.obleno.common.log

/**
 * Severity of an ad SDK log line: verbose, debug, info, warning, error.
 */
enum class LogType {
    v, d, i, w, e
}
