package com.norrilor.serendipity.internal.storage;

import android.util.Base64;

import javax.crypto.SecretKey;

/**
 * The two keys of the encrypted preferences: one for confidentiality (AES) and one for integrity
 * (HMAC-SHA256).
 */
public final class SecretKeys {
    public final SecretKey confidentialityKey;
    public final SecretKey integrityKey;

    public SecretKeys(SecretKey confidentialityKey, SecretKey integrityKey) {
        this.confidentialityKey = confidentialityKey;
        this.integrityKey = integrityKey;
    }

    @Override
    public String toString() {
        return Base64.encodeToString(confidentialityKey.getEncoded(), Base64.NO_WRAP) + ":"
                + Base64.encodeToString(integrityKey.getEncoded(), Base64.NO_WRAP);
    }
}
