/*
 * Loads the passphrase and salt from a private preferences file, or creates them on first use, and
 * returns them as a pair. The method is synchronized, so within one process two threads arriving
 * together on first use cannot each generate and store a different secret.
 */
package com.norrilor.serendipity.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Pair;

import java.security.SecureRandom;

/**
 * The framework's secret: a passphrase (it opens the SQLCipher databases) and a salt (with the
 * passphrase it derives the keys of the encrypted preferences). Both are made once per
 * installation from a secure random source and kept in the app's private storage, so every store
 * opens with the same secret for as long as the app stays installed.
 */
public final class PassphraseProvider {

    static final String FILE_NAME = "norrilor_passphrase";
    static final String KEY_PASSPHRASE = "PASSPHRASE";
    static final String KEY_SALT = "SALT";
    static final int PASSPHRASE_BYTES = 32;
    static final int SALT_BYTES = 16;

    private PassphraseProvider() {
    }

    /**
     * @param context any context of the app
     * @return the passphrase (first) and the salt (second), made on the first call
     */
    public static synchronized Pair<String, byte[]> getPassphrase(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String passphrase = prefs.getString(KEY_PASSPHRASE, null);
        String salt = prefs.getString(KEY_SALT, null);
        // If either value is missing, both are generated again, so a half-written pair is replaced
        // whole rather than mixed with a new half.
        if (passphrase == null || salt == null) {
            SecureRandom random = new SecureRandom();
            // The passphrase stays a Base64 string (32 bytes become 44 characters) and is returned
            // as text. The salt is also stored as Base64 (16 bytes, 24 characters) but decoded
            // below.
            passphrase = Base64.encodeToString(randomBytes(random, PASSPHRASE_BYTES), Base64.NO_WRAP);
            salt = Base64.encodeToString(randomBytes(random, SALT_BYTES), Base64.NO_WRAP);
            // commit, not apply: a store opened right after this on another thread must read the
            // same secret.
            prefs.edit().putString(KEY_PASSPHRASE, passphrase).putString(KEY_SALT, salt).commit();
        }
        // The salt goes back to its 16 raw bytes because key derivation takes bytes.
        return new Pair<>(passphrase, Base64.decode(salt, Base64.NO_WRAP));
    }

    private static byte[] randomBytes(SecureRandom random, int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }
}
