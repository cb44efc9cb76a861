/*
 * Adapts SharedPreferences to the Auth0 Storage interface so that credential data can live in app
 * preferences. Every store overload treats null as a removal instead of writing null. Every
 * retrieve method checks contains first, so a key that is absent comes back as null and not as the
 * getter's default.
 */
package com.velvatix.mobile.core.auth

import android.content.SharedPreferences
import com.auth0.android.authentication.storage.Storage

class SharedPreferencesStorage(
    private val preferences: SharedPreferences,
) : Storage {

    override fun store(name: String, value: String?) {
        if (value == null) {
            preferences.edit().remove(name).apply()
        } else {
            // apply writes to disk asynchronously but updates the in-memory map at once, so a
            // retrieve made right after it sees the new value.
            preferences.edit().putString(name, value).apply()
        }
    }

    override fun retrieveInteger(name: String): Int? {
        return if (preferences.contains(name)) {
            // The 0 default never reaches callers for a missing key. If a key holds a value of
            // another type, getInt throws ClassCastException, and the same holds for each typed
            // getter here.
            preferences.getInt(name, 0)
        } else {
            null
        }
    }

    override fun retrieveBoolean(name: String): Boolean? {
        return if (preferences.contains(name)) {
            preferences.getBoolean(name, false)
        } else {
            null
        }
    }

    override fun store(name: String, value: Long?) {
        if (value == null) {
            preferences.edit().remove(name).apply()
        } else {
            preferences.edit().putLong(name, value).apply()
        }
    }

    override fun store(name: String, value: Int?) {
        if (value == null) {
            preferences.edit().remove(name).apply()
        } else {
            preferences.edit().putInt(name, value).apply()
        }
    }

    override fun store(name: String, value: Boolean?) {
        if (value == null) {
            preferences.edit().remove(name).apply()
        } else {
            preferences.edit().putBoolean(name, value).apply()
        }
    }

    override fun retrieveLong(name: String): Long? {
        return if (preferences.contains(name)) {
            preferences.getLong(name, 0L)
        } else {
            null
        }
    }

    override fun retrieveString(name: String): String? {
        return if (preferences.contains(name)) {
            preferences.getString(name, null)
        } else {
            null
        }
    }

    override fun remove(name: String) {
        preferences.edit().remove(name).apply()
    }
}
