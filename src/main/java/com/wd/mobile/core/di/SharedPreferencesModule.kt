/*
 * Supplies three singleton SharedPreferences, told apart by qualifiers because all share one type:
 * the package default preferences, a plain private file and an encrypted file. Only the encrypted
 * provider calls getMasterKey, which builds an AES-256 GCM key spec so MasterKey creates or reuses
 * that key in the Android Keystore.
 */
package com.wd.mobile.core.di

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Name of the encrypted file; changing it leaves previously stored data behind in the old file.
 */
private const val ENCRYPTED_PREFERENCES_FILE = "encrypted_preferences_file"

private const val PREFERENCES_FILE = "preferences_file"

/**
 * Android Keystore alias under which the master key is generated.
 */
private const val ENCRYPTION_KEY = "_androidx_security_master_key_"

/**
 * AES key length in bits for the master key.
 */
private const val KEY_SIZE = 256

@InstallIn(SingletonComponent::class)
@Module
class SharedPreferencesModule {

    private fun getMasterKey(context: Context): MasterKey {
        // The key may only encrypt and decrypt, in GCM mode with no padding, which GCM requires.
        val keyGenParameterSpec =
            KeyGenParameterSpec.Builder(
                ENCRYPTION_KEY,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(KEY_SIZE)
                .build()

        return MasterKey.Builder(context)
            .setKeyGenParameterSpec(keyGenParameterSpec)
            .build()
    }

    @Singleton
    @Provides
    @DefaultSharedPreferences
    fun provideDefaultSharePreferences(@ApplicationContext appContext: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(appContext)
    }

    @Singleton
    @Provides
    @EncryptedPreferences
    fun provideEncryptedPreferences(@ApplicationContext appContext: Context): SharedPreferences {
        // Keys use deterministic AES256-SIV so a given name always encrypts the same way and
        // lookups work; values use AES256-GCM.
        return EncryptedSharedPreferences.create(
            appContext,
            ENCRYPTED_PREFERENCES_FILE,
            getMasterKey(appContext),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    @Singleton
    @Provides
    @WDAppSharedPreferences
    fun provideSharePreferences(@ApplicationContext appContext: Context): SharedPreferences {
        // MODE_PRIVATE makes the file accessible only to this app.
        return appContext.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
    }
}
