/*
 * Two stream quality levels; UserData holds one, mapped from stored preferences.
 */
package com.wd.mobile.core.model

enum class StreamQuality {
    HIGH,
    MOBILE
}
