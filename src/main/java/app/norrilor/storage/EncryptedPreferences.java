/*
 * Implements SharedPreferences over one private preferences file. Each entry is stored under a
 * SHA-256 hash of its key, with its value encrypted by a key derived once in the constructor.
 * Reads reopen the file, look up the hashed key, decrypt the text and parse it into the requested
 * type. They fall back to the caller's default when the entry is missing and, for most types, when
 * decryption or parsing fails. Writes go through EncryptedEditor, which uses the static hashKey
 * and encrypt helpers, so both sides depend on the same file name, hashing and key.
 */
package app.norrilor.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Pair;

import com.norrilor.serendipity.internal.storage.AesCbcWithIntegrity;
import com.norrilor.serendipity.internal.storage.CipherTextIvMac;
import com.norrilor.serendipity.internal.storage.PassphraseProvider;
import com.norrilor.serendipity.internal.storage.SecretKeys;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import util.DebugFlags;

/**
 * Delegated form SharedPreferences implementation which encrypts the values
 */
public final class EncryptedPreferences implements SharedPreferences
{
    /**
     * Shared with EncryptedEditor; the reader and the writer must open the same file for values to
     * round-trip.
     */
    final static String PREFERENCES_FILE_NAME = "norrilor_shared_preferences";

    /**
     * Hashes key value to a stable size string
     * @param key the string to hash
     * @return a string of constant length which can be used as a shared preferences key
     */
    public static String hashKey(String key) {
        // SHA-256 gives 32 bytes, and Base64 without wrapping turns them into 44 characters, so
        // every key maps to a 44-character name whatever its length. Returns null if the digest
        // algorithm is unavailable.
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
            digest.update(bytes, 0, bytes.length);
            return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            int level = DebugFlags.level;
            return null;
        }
    }

    /**
     * Encrypts a value using on the shared key in this object context
     * @param prefs the context in which to encrypt with
     * @param value the string to encrypt
     * @return the encrypted string, or null on failure
     */
    public static String encrypt(EncryptedPreferences prefs, String value) {
        // A null input gives null without touching the cipher.
        if (value == null) {
            return null;
        }
        try {
            SecretKeys cipher = null;
            // The string form of the ciphertext object is what gets stored; decrypt rebuilds it
            // with new CipherTextIvMac(value), so the two must stay paired. Any exception makes
            // the method return null.
            return AesCbcWithIntegrity.encrypt(value, prefs.key, StandardCharsets.UTF_8).toString();
        } catch (Exception e) {
            int level = DebugFlags.level;
        }
        return null;
    }

    public final Context context;

    /**
     * Derived in the constructor; null when derivation threw.
     */
    public final SecretKeys key;

    /**
     * Constructor
     * @param context the Android Context
     */
    public EncryptedPreferences(Context context)
    {
        this.context = context;
        Pair<String, byte[]> keyPair = PassphraseProvider.getPassphrase(context);
        SecretKeys key;
        try {
            new String(keyPair.second, StandardCharsets.UTF_8);
            key = AesCbcWithIntegrity.generateKeyFromPassword(keyPair.first, keyPair.second);
            key.toString();
        } catch (Exception e) {
            int level = DebugFlags.level;
            // On any failure the object is still built, but with no key.
            key = null;
        }
        this.key = key;
    }

    /**
     * Reverse of encrypt. Returns null for null input and for any exception, so callers read null
     * as "unreadable".
     */
    public final String decrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            return AesCbcWithIntegrity.decryptString(new CipherTextIvMac(value), key);
        } catch (Exception e) {
            int level = DebugFlags.level;
        }
        return null;
    }

    public final boolean contains(String key) {
        // Checks the hashed key, so contains("x") only matches an entry written through
        // EncryptedEditor under "x".
        return context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).contains(hashKey(key));
    }

    public final SharedPreferences.Editor edit() {

        return new EncryptedEditor(this);
    }

    public final Map<String,?> getAll() {

        // Keys in the returned map are the stored hashes, not the caller's keys, because the
        // hashing cannot be reversed.
        Map<String,?> raw = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getAll();
        Map<String,Object> cooked = new HashMap<>(raw.size());
        for (Map.Entry<String, ?> entry: raw.entrySet()) {
            try {
                Object v = entry.getValue();
                // Null values and values equal to the key's string form are left out; others are
                // decrypted. If this step throws, for example when key is null, the raw value's
                // string form is kept instead.
                if (v != null && !(v.equals(key.toString()))) {
                    cooked.put(entry.getKey(), decrypt(v.toString()));
                }
            } catch (Exception e) {
                cooked.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return cooked;
    }

    public final boolean getBoolean(String key, boolean defValue) {

        String boolValue = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getString(EncryptedPreferences.hashKey(key), null);
        if (boolValue == null) {
            return defValue;
        }

        try {
            // Boolean.parseBoolean gives false for null or any text other than "true" (ignoring
            // case), so an entry that fails to decrypt reads as false, not defValue.
            return Boolean.parseBoolean(decrypt(boolValue));
        } catch (Exception e) {
            int level = DebugFlags.level;
            return defValue;
        }
    }

    public final float getFloat(String key, float defValue) {

        String floatValue = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getString(EncryptedPreferences.hashKey(key), null);
        if (floatValue== null) {
            return defValue;
        }

        try {
            return Float.parseFloat(decrypt(floatValue));
        } catch (NumberFormatException | NullPointerException e) {
            int level = DebugFlags.level;
            return defValue;
        }


    }

    public final int getInt(String key, int defValue) {

        String intValue = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getString(EncryptedPreferences.hashKey(key), null);
        if (intValue== null) {
            return defValue;
        }

        try {
            // Integer.parseInt(null) throws NumberFormatException, so a failed decrypt also falls
            // back to defValue; Long.parseLong below behaves the same way.
            return Integer.parseInt(decrypt(intValue));
        } catch (NumberFormatException e) {
            int level = DebugFlags.level;
            return defValue;
        }

    }

    public final long getLong(String key, long defValue) {
        String longValue = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getString(EncryptedPreferences.hashKey(key), null);
        if (longValue== null) {
            return defValue;
        }

        try {
            return Long.parseLong(decrypt(longValue));
        } catch (NumberFormatException e) {
            int level = DebugFlags.level;
            return defValue;
        }
    }

    public final String getString(String key,
                                  String defValue) {

        String stringValue = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getString(EncryptedPreferences.hashKey(key), null);
        // A missing entry and one that fails to decrypt both give defValue.
        if (stringValue != null) {
            String value = decrypt(stringValue);
            if (value != null) {
                return value;
            }
        }

        return defValue;

    }

    public final Set<String> getStringSet(String key,
                                          Set<String> defValues) {

        Set<String> values = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getStringSet(EncryptedPreferences.hashKey(key), null);
        if (values == null) {
            return defValues;
        }

        Set<String> decrypted = new HashSet<>(values.size());
        for(String v: values) {
            // A member that fails to decrypt becomes null in the result, and members that decrypt
            // to the same text merge into one.
            decrypted.add(decrypt(v));
        }
        return decrypted;

    }

    public final void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {

        // Registered on the underlying file, so listeners receive the hashed key of a changed
        // entry, not the key the caller used.
        context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener);

    }

    public final void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {

        context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener);

    }
}
