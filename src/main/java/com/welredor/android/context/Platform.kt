/*
 * A one-value enum with its stored name; fromName compares exactly, so "Android" finds no match
 * and becomes ANDROID only through the fallback.
 */
package com.welredor.android.context

/**
 * The platform the SDK runs on, as error reports and stored errors name it.
 */
enum class Platform(val platformName: String) {
    ANDROID("android");

    companion object {
        /** The platform of [name]; an unknown or missing name is Android, the only platform of this SDK. */
        fun fromName(name: String?): Platform = values().firstOrNull { it.platformName == name } ?: ANDROID
    }
}
