/*
 * Registers a provider named AndroidKeyStore whose key store, AES key generator and RSA pair
 * generator share two maps in the companion object. A generator must be initialised with a spec
 * that carries an alias. Generating then makes the key with the JDK's SunJCE or SunRsaSign
 * provider and stores it under that alias, where Store reads it back. Load and store do nothing,
 * so keys are never written out; they last as long as the JVM and are shared by every test in it.
 * Installer adds the provider at most once per JVM.
 */
package com.velvatix.mobile.host

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * A stand-in for the device's Android Keystore (not the real thing): the JVM host has no "AndroidKeyStore", which the
 * program's encrypted preferences (master key) and database key need at start. Keys are made in software and kept in
 * memory under their aliases for the life of the JVM. Robolectric installs it before each test's Application is
 * created (META-INF/services).
 */
class HostKeyStore : Provider("AndroidKeyStore", "1.0", "host stand-in for the Android Keystore") {
    init {
        // The provider maps service names to class names, and the JCA creates these nested classes
        // by name through their no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
        put("KeyPairGenerator.RSA", RsaGenerator::class.java.name)
    }

    class Installer : TestEnvironmentLifecyclePlugin {
        override fun onSetupApplicationState() {
            // The null check stops repeated setups from adding a second provider under the same
            // name.
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(HostKeyStore())
        }
    }

    companion object {
        /**
         * Held in the companion, so every Store and generator instance, across all tests, sees the
         * same entries.
         */
        private val keys = ConcurrentHashMap<String, Key>()
        private val certificates = ConcurrentHashMap<String, Certificate>()

        /** The alias and size a KeyGenParameterSpec carries (read by name: it comes from the app's class loader). */
        private fun aliasAndSize(spec: AlgorithmParameterSpec?, defaultSize: Int): Pair<String, Int> {
            // getKeystoreAlias is called reflectively, so the spec class need not be visible to
            // this loader. A null spec or a null alias throws IllegalArgumentException.
            val alias = spec?.javaClass?.getMethod("getKeystoreAlias")?.invoke(spec) as? String
                ?: throw IllegalArgumentException("a KeyGenParameterSpec with an alias is needed")
            // A size of zero or less counts as unset; a spec returning -1 gets defaultSize, 256
            // for AES or 2048 for RSA.
            val size = (spec.javaClass.getMethod("getKeySize").invoke(spec) as Int).takeIf { it > 0 } ?: defaultSize
            return alias to size
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and only aliases with a stored key return one.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        /**
         * The chain holds just the one certificate, and exists only for aliases an RSA pair was
         * generated under.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = certificates[alias]?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String): Certificate? = certificates[alias]
        /**
         * The date is the time of this call, not of generation.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        /**
         * A key set directly gets no certificate, and any certificate already stored for the alias
         * stays.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("encoded keys are not stored")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("certificates are not stored")
        /**
         * Deleting removes both entries, so an alias reused for an AES key carries no certificate
         * from an earlier RSA pair.
         */
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
            certificates.remove(alias)
        }
        /**
         * A copy of the aliases at the time of the call, unaffected by later changes.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        /**
         * Certificates are only ever kept beside a key, so no entry is certificate-only.
         */
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias = ""
        private var size = 256

        /**
         * Both init forms without a spec throw, so every generated key gets its alias from a spec.
         */
        override fun engineInit(random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            aliasAndSize(params, 256).let { (a, s) -> alias = a; size = s }
        }

        /**
         * A fresh SunJCE generator is made for each key, and generating twice under one alias
         * replaces the stored key.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES", "SunJCE").apply { init(size) }.generateKey().also { keys[alias] = it }
    }

    class RsaGenerator : KeyPairGeneratorSpi() {
        private var alias = ""
        private var size = 2048

        override fun initialize(keysize: Int, random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")
        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            aliasAndSize(params, 2048).let { (a, s) -> alias = a; size = s }
        }

        /**
         * The private key goes to keys, and the public key goes to certificates wrapped in
         * HostCertificate, so callers read the public half through getCertificate.
         */
        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(size) }.generateKeyPair()
                .also { keys[alias] = it.private; certificates[alias] = HostCertificate(it.public) }
    }

    /** The public half of a generated pair, as callers read it back (no issuer: nothing here verifies it). */
    class HostCertificate(private val key: PublicKey) : Certificate("host") {
        /**
         * Returns the public key's own encoding, not a certificate encoding.
         */
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String?) = Unit
        override fun toString() = "host certificate (${key.algorithm})"
        override fun getPublicKey(): PublicKey = key
    }
}
