/*
 * Creates and persists the key material injected for storage encryption: a database passphrase, a
 * 16-byte initialization vector and an AES key. Each is read back from the qualified
 * SharedPreferences when present, and otherwise generated once and saved. The IvParameterSpec and
 * SecretKeySpec are derived from those bytes. The qualifiers keep the two ByteArray bindings
 * apart.
 */
package app.di2

import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import app.preferences.PreferencesQualifier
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

/**
 * Keystore alias under which the RSA key pair is created and looked up.
 */
private const val databaseEncryptionKey = "databaseEncryptionKey"
/**
 * Preference keys under which the Base64 forms of the passphrase, the IV and the AES key are
 * stored.
 */
private const val KEY_PASS_PHRASE = "KEY_PASS_PHRASE"
private const val KEY_INITIAL_VECTOR = "KEY_INITIAL_VECTOR"
private const val KEY_SECRET = "KEY_SECRET"

@Module
@InstallIn(SingletonComponent::class)
class EncryptionModule {

    // Stored passphrase, else the keystore's public key, generating a key pair when it is missing
    @Provides
    @ConfigQualifier
    @Singleton
    fun provideDatabaseKey(@PreferencesQualifier sharedPreferences: SharedPreferences): ByteArray {

        // The AndroidKeyStore must be loaded with a null parameter before any entry can be read.
        val keystore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

        val data = sharedPreferences.getString(KEY_PASS_PHRASE, null)
        if (data != null) {
            return Base64.decode(data, Base64.DEFAULT)
        }

        // When the alias already exists, its public key bytes are saved and reused. A missing
        // certificate, or any error thrown here, falls back to generating a fresh pair, which also
        // saves its bytes.
        val rsaKeyPair = try {
            val encoded = keystore.getCertificate(databaseEncryptionKey)?.publicKey?.encoded
            val base64KeyPair = Base64.encodeToString(encoded, Base64.DEFAULT)
            sharedPreferences.edit().putString(KEY_PASS_PHRASE, base64KeyPair).commit()
            encoded ?: generateRsaKeyPair(sharedPreferences)
        } catch (e: Throwable) {
            generateRsaKeyPair(sharedPreferences)
        }

        return rsaKeyPair
    }

    /**
     * Creates an RSA pair under the alias, for encryption and decryption with ECB and PKCS#1
     * padding. The private key stays inside the keystore. Only the encoded public key is returned
     * and stored as the passphrase, so the next call reads it from preferences.
     */
    fun generateRsaKeyPair(sharedPreferences: SharedPreferences): ByteArray {

        val generator =
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")

        val purpose = KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT

        val parameterSpec = KeyGenParameterSpec.Builder(databaseEncryptionKey, purpose)
            .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            .build()

        generator.initialize(parameterSpec)

        val rsaKeyPair = generator.generateKeyPair().public.encoded

        val base64KeyPair = Base64.encodeToString(rsaKeyPair, Base64.DEFAULT)
        sharedPreferences.edit().putString(KEY_PASS_PHRASE, base64KeyPair).commit()
        return rsaKeyPair
    }


    @Provides
    @StorageQualifier
    @Singleton
    fun provideInitialVector(@PreferencesQualifier sharedPreferences: SharedPreferences): ByteArray {

        val ivBase64 = sharedPreferences.getString(KEY_INITIAL_VECTOR, null)
        if (ivBase64 != null) {
            return Base64.decode(ivBase64, Base64.DEFAULT)
        }

        // Sixteen bytes match the AES block size. Saving them means every later launch reuses the
        // same vector.
        val ivBytes = ByteArray(16)
        val secureRandom = SecureRandom()
        secureRandom.nextBytes(ivBytes)

        val newIvBase64 = Base64.encodeToString(ivBytes, Base64.DEFAULT)
        sharedPreferences.edit().putString(KEY_INITIAL_VECTOR, newIvBase64).commit()

        return ivBytes
    }

    @[Provides Singleton]
    fun provideIvParameterSpec(
        @StorageQualifier initialVector: ByteArray
    ): IvParameterSpec {
        return IvParameterSpec(initialVector)
    }

    //Encryption
    @[Provides Singleton]
    fun provideAesKeyGenerator(): KeyGenerator {
        return KeyGenerator.getInstance("AES")
    }

    @Provides
    @Singleton
    fun provideSecretKey(
        @PreferencesQualifier sharedPreferences: SharedPreferences,
        keyGenerator: KeyGenerator
    ): SecretKey {

        val key = sharedPreferences.getString(KEY_SECRET, null)
        if (key != null) {
            val encodedKey = Base64.decode(key, Base64.DEFAULT)
            // Rebuilds the key from its raw bytes, so a 256-bit key comes back as the same 32
            // bytes that were saved.
            return SecretKeySpec(encodedKey, 0, encodedKey.size, "AES/GCM/NoPadding")
        }

        // Only reached when no key is stored. 256 bits gives a 32-byte key, which is written to
        // preferences as Base64 before being returned.
        keyGenerator.init(256)
        val secretKey = keyGenerator.generateKey()

        val newKey = Base64.encodeToString(secretKey.encoded, Base64.DEFAULT)
        sharedPreferences.edit().putString(KEY_SECRET, newKey).commit()
        return secretKey
    }

    //Secret Key Specification

    @Provides
    @Singleton
    fun provideSecretKeySpec(
        secretKey: SecretKey
    ): SecretKeySpec {
        return SecretKeySpec(secretKey.encoded, "AES/GCM/NoPadding")
    }
}
