/*
 * Holds the preference keys, keystore alias and provider name, and the cipher string used by the
 * security providers. JvmName fixes the Java facade class name.
 */
@file:JvmName("SecurityModuleKt")

package com.zensario.tsliveen.di.modules

internal const val KEY_SECRET = "KEY_SECRET"

internal const val KEY_INITIAL_VECTOR = "KEY_INITIAL_VECTOR"

const val TRANSFORMATION = "AES/GCM/NoPadding"

private const val DEBUG_DB_PASS = "debugpass"

internal const val KEY_PASS_PHRASE = "KEY_PASS_PHRASE"

internal const val DB_ENCR_KEY = "databaseEncryptionKey"

internal const val ANDROID_KEYSTORE = "AndroidKeyStore"
