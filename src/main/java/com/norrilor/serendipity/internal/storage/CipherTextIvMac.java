/*
 * Holds the three byte arrays of one encrypted value and converts them to and from a single
 * colon-joined Base64 string, so encrypted output can be stored as text and parsed back.
 */
package com.norrilor.serendipity.internal.storage;

import android.util.Base64;

/**
 * One encrypted value: initialisation vector, MAC and cipher text, written as
 * "iv:mac:cipherText" in Base64.
 */
public final class CipherTextIvMac {
    public final byte[] iv;
    public final byte[] mac;
    public final byte[] cipherText;

    /**
     * Arguments come in the order cipherText, iv, mac, unlike the stored string's
     * iv:mac:cipherText.
     */
    public CipherTextIvMac(byte[] cipherText, byte[] iv, byte[] mac) {
        this.cipherText = cipherText;
        this.iv = iv;
        this.mac = mac;
    }

    /**
     * @param encoded the form written by {@link #toString()}
     * @throws IllegalArgumentException if it does not have three parts
     */
    public CipherTextIvMac(String encoded) {
        // Base64 never contains ':', so text written by toString splits into exactly three parts.
        // Any other count is rejected before decoding.
        String[] parts = encoded.split(":");
        if (parts.length != 3) {
            throw new IllegalArgumentException("Cannot parse iv:mac:cipherText");
        }
        iv = Base64.decode(parts[0], Base64.NO_WRAP);
        mac = Base64.decode(parts[1], Base64.NO_WRAP);
        cipherText = Base64.decode(parts[2], Base64.NO_WRAP);
    }

    @Override
    public String toString() {
        return Base64.encodeToString(iv, Base64.NO_WRAP) + ":"
                + Base64.encodeToString(mac, Base64.NO_WRAP) + ":"
                + Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }
}
