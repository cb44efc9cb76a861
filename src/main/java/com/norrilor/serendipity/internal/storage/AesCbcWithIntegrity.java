/*
 * Turns a passphrase and salt into a SecretKeys pair, then encrypts strings into CipherTextIvMac
 * values and back. Key derivation comes first, and encrypt and decryptString need the same keys.
 * Both go through the private mac helper, so the tag covers the same bytes in the same order each
 * way.
 */
package com.norrilor.serendipity.internal.storage;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC encryption with an HMAC-SHA256 over iv and cipher text (encrypt-then-MAC), the scheme of
 * the encrypted preferences. Keys are derived from the passphrase and salt with PBKDF2.
 */
public final class AesCbcWithIntegrity {
    static final String CIPHER = "AES/CBC/PKCS5Padding";
    static final String HMAC = "HmacSHA256";
    static final int AES_KEY_BITS = 128;
    static final int HMAC_KEY_BITS = 256;
    static final int PBKDF2_ITERATIONS = 10000;
    static final int IV_BYTES = 16;

    private AesCbcWithIntegrity() {
    }

    public static SecretKeys generateKeyFromPassword(String password, byte[] salt) throws GeneralSecurityException {
        // One PBKDF2 run yields 128 + 256 = 384 bits, which is 48 bytes. Bytes 0 to 15 become the
        // AES key and bytes 16 to 47 the HMAC key, so the two keys share no bytes.
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, PBKDF2_ITERATIONS, AES_KEY_BITS + HMAC_KEY_BITS);
        byte[] bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        byte[] confidentiality = Arrays.copyOfRange(bytes, 0, AES_KEY_BITS / 8);
        byte[] integrity = Arrays.copyOfRange(bytes, AES_KEY_BITS / 8, bytes.length);
        return new SecretKeys(new SecretKeySpec(confidentiality, "AES"), new SecretKeySpec(integrity, HMAC));
    }

    public static CipherTextIvMac encrypt(String plainText, SecretKeys keys, Charset charset) throws GeneralSecurityException {
        byte[] iv = new byte[IV_BYTES];
        // A fresh random IV on each call means the same text encrypted twice gives different
        // cipher texts and MACs.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, keys.confidentialityKey, new IvParameterSpec(iv));
        // PKCS5 padding rounds up to whole 16-byte blocks: 5 bytes of text give 16 bytes of cipher
        // text, and 16 bytes give 32.
        byte[] cipherText = cipher.doFinal(plainText.getBytes(charset));
        return new CipherTextIvMac(cipherText, iv, mac(iv, cipherText, keys));
    }

    /**
     * @throws GeneralSecurityException if the MAC does not match, i.e. the value was changed or
     *                                  was written with other keys
     */
    public static String decryptString(CipherTextIvMac value, SecretKeys keys) throws GeneralSecurityException {
        // The MAC is compared before the cipher runs, so an altered value fails with this
        // exception rather than a padding error.
        if (!MessageDigest.isEqual(mac(value.iv, value.cipherText, keys), value.mac)) {
            throw new GeneralSecurityException("MAC does not match");
        }
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, keys.confidentialityKey, new IvParameterSpec(value.iv));
        return new String(cipher.doFinal(value.cipherText), StandardCharsets.UTF_8);
    }

    private static byte[] mac(byte[] iv, byte[] cipherText, SecretKeys keys) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(HMAC);
        mac.init(keys.integrityKey);
        // The IV goes in first and the cipher text second, the same order in encrypt and
        // decryptString, or no tag would match.
        mac.update(iv);
        return mac.doFinal(cipherText);
    }
}
