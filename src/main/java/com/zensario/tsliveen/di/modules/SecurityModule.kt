/*
 * Creates and persists three pieces of key material: a 16-byte initial vector, an AES secret key
 * and a database passphrase. Each is stored Base64-encoded in the encrypted preferences under its
 * own key. Every provider reads the stored value first and only generates and commits a new one
 * when nothing is stored, so the values stay stable across launches. @Singleton keeps them fixed
 * within a process. The passphrase falls back to an RSA key pair held in the Android keystore.
 */
package com.zensario.tsliveen.di.modules

import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import androidx.core.content.edit

import com.wd.mobile.core.di.EncryptedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class SecurityModule {

    @InitialVector
    @Singleton
    @Provides
    fun provideIv(
        @EncryptedPreferences sharedPreferences: SharedPreferences
    ): ByteArray {
        val initialVectorSPValue = sharedPreferences.getString(KEY_INITIAL_VECTOR, null)
        return initialVectorSPValue?.let {
            Base64.decode(it, Base64.DEFAULT)
        } ?: kotlin.run {
            val iv2: ByteArray = ByteArray(16)
            val random = SecureRandom()
            random.nextBytes(iv2)
            val ivString = Base64.encodeToString(iv2, Base64.DEFAULT)
            // commit = true writes synchronously, so the IV is on disk before it is handed out. If
            // the write were lost, the next launch would generate a different IV.
            sharedPreferences.edit(commit = true) {
                putString(KEY_INITIAL_VECTOR, ivString)
            }
            iv2
        }
    }

    @Singleton
    @Provides
    fun provideIvParameterSpec(
        @InitialVector initialVector: ByteArray,
    ): IvParameterSpec {
        return IvParameterSpec(initialVector)
    }

    @Singleton
    @Provides
    fun provideKeyGenerator(): KeyGenerator {
        return KeyGenerator.getInstance("AES")
    }

    @DatabaseEncryptionPassPhrase
    @Singleton
    @Provides
    fun providePassPhrase(
        @EncryptedPreferences sharedPreferences: SharedPreferences
    ): ByteArray {
        // A KeyStore must be loaded before getCertificate can be called; load(null) opens the
        // Android keystore without a password.
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply {
            load(null)
        }
        val passPhrase = sharedPreferences.getString(KEY_PASS_PHRASE, null)
        return passPhrase?.let {
            Base64.decode(it, Base64.DEFAULT)
        } ?: kotlin.run {
            try {
                // getCertificate returns null when no entry exists under DB_ENCR_KEY, so the
                // dereference throws and the catch creates the key pair. If the entry survives but
                // the preference was lost, this line rebuilds the same bytes.
                val passPhraseGenerated = keyStore.getCertificate(DB_ENCR_KEY).publicKey.encoded
                sharedPreferences.edit(commit = true) {
                    putString(KEY_PASS_PHRASE, Base64.encodeToString(passPhraseGenerated, Base64.DEFAULT))
                }
                passPhraseGenerated
            } catch (throwable: Throwable) {
                generateNewPassPhrase(sharedPreferences)
            }
        }
    }

    @Singleton
    @Provides
    fun provideSecretKey(
        @EncryptedPreferences sharedPreferences: SharedPreferences,
        keyGenerator: KeyGenerator
    ): SecretKey {
        val secretKeySpValue = sharedPreferences.getString(KEY_SECRET, null)
        return secretKeySpValue?.let {
            val decoded = Base64.decode(it, Base64.DEFAULT)
            SecretKeySpec(decoded, 0, decoded.size, TRANSFORMATION)
        } ?: kotlin.run {
            // The shared KeyGenerator arrives uninitialised, so it is set to 256-bit keys right
            // before the only place a key is generated.
            keyGenerator.init(256)
            val generatedSecretKey = keyGenerator.generateKey()
            sharedPreferences.edit(commit = true) {
                putString(KEY_SECRET, Base64.encodeToString(generatedSecretKey.encoded, Base64.DEFAULT))
            }
            generatedSecretKey
        }
    }

    @Singleton
    @Provides
    fun provideSecretKeySpec(
        secretKey: SecretKey
    ): SecretKeySpec {
        return SecretKeySpec(secretKey.encoded, TRANSFORMATION)
    }


    /**
     * Generates an RSA key pair inside the Android keystore under DB_ENCR_KEY and uses the encoded
     * public key as the passphrase. Because the pair persists there, providePassPhrase can later
     * recover the same bytes from the certificate.
     */
    private fun generateNewPassPhrase(sharedPreferences: SharedPreferences): ByteArray {
        val keyPairGenerator = KeyPairGenerator.getInstance("RSA", ANDROID_KEYSTORE)
        val parameterSpec = KeyGenParameterSpec.Builder(
            DB_ENCR_KEY,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT).run {
            setBlockModes(KeyProperties.BLOCK_MODE_ECB)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            build()
        }

        keyPairGenerator.initialize(parameterSpec)
        val passPhrase = keyPairGenerator.generateKeyPair().public.encoded
        sharedPreferences.edit(commit = true) {
            putString(KEY_PASS_PHRASE, Base64.encodeToString(passPhrase, Base64.DEFAULT))
        }
        return passPhrase
    }
}
