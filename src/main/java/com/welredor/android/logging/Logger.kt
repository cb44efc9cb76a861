/*
 * Logging contract with lazy messages; debug and error forward to d and e, and error takes the
 * throwable first so the message lambda can trail.
 */
package com.welredor.android.logging

/**
 * The SDK's logger; messages are built only when they are logged.
 */
interface Logger {
    fun d(message: () -> String)

    fun i(message: () -> String)

    fun e(message: () -> String, throwable: Throwable? = null)

    fun debug(message: () -> String) = d(message)

    fun warn(message: () -> String)

    fun error(throwable: Throwable?, message: () -> String) = e(message, throwable)
}
