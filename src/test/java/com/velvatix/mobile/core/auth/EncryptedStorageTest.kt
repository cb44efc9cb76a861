/*
 * Checks two start-up storage paths: values written through the encrypted preferences read back as
 * written yet never appear in the backing file, and the database key comes out the same on
 * repeated calls.
 */
package com.velvatix.mobile.core.auth

import android.app.Application
import android.content.Context
import app.di2.EncryptionModule
import app.di4.EncryptedPreferencesFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Start-up storage on the host's keystore stand-in: encrypted preferences and the database key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncryptedStorageTest {
    @Test
    fun encryptedPreferencesHideValuesAndDatabaseKeyIsStable() {
        val context = RuntimeEnvironment.getApplication()
        val preferences = EncryptedPreferencesFactory.provideEncryptedPreferences(context)
        // commit() writes synchronously, so the backing file already holds the entry when it is
        // read directly below.
        preferences.edit().putString("KEY_USER_PROFILE", "{\"cpn\":\"cpn-1\"}").commit()
        assertEquals("{\"cpn\":\"cpn-1\"}", preferences.getString("KEY_USER_PROFILE", null))
        // Opens the backing file as plain preferences; if the value were stored in clear text,
        // "cpn-1" would show up in the dump.
        val raw = context.getSharedPreferences("encrypted_preferences_file", Context.MODE_PRIVATE).all
        assertFalse(raw.toString().contains("cpn-1"))

        val plain = context.getSharedPreferences("keys", Context.MODE_PRIVATE)
        val first = EncryptionModule().provideDatabaseKey(plain)
        // Two separate modules reading the same "keys" preferences must return identical bytes, so
        // the key persists rather than being regenerated on each call.
        assertArrayEquals(first, EncryptionModule().provideDatabaseKey(plain))
    }
}
