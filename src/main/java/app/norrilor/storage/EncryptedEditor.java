/*
 * Implements SharedPreferences.Editor on top of a plain editor for the private file that
 * EncryptedPreferences reads. Each key is replaced by EncryptedPreferences.hashKey. Each value,
 * whatever its type, is turned into text and passed through EncryptedPreferences.encrypt before it
 * reaches the wrapped editor. Numbers and booleans are therefore stored as encrypted strings that
 * the reader must decrypt and parse. Changes stay pending in the wrapped editor until apply or
 * commit is called.
 */
package app.norrilor.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Delegated form SharedPreferences.Editor implementation which encrypts the values
 */
public final class EncryptedEditor implements SharedPreferences.Editor
{
    /**
     * Editor for the file named by PREFERENCES_FILE_NAME, opened once per EncryptedEditor, so each
     * edit() call starts a new batch of changes.
     */
    public final SharedPreferences.Editor editor;

    /**
     * Supplies the context used to open the file and the key used by encrypt.
     */
    public final EncryptedPreferences prefs;

    /**
     * Constructor
     * @param prefs the delegate EncryptedPreferences class
     * @see EncryptedPreferences
     */
    public EncryptedEditor(EncryptedPreferences prefs)
    {
        this.prefs = prefs;
        editor = prefs.context
                .getSharedPreferences(EncryptedPreferences.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
                .edit();
    }

    @Override
    public final void apply() {
        editor.apply();
    }

    @Override
    public final SharedPreferences.Editor clear() {
        editor.clear();
        return this;
    }

    @Override
    public final boolean commit() {
        return editor.commit();
    }

    @Override
    public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        // Stored as text, so true becomes encrypt("true"); getBoolean decrypts it and parses it
        // back.
        editor.putString(EncryptedPreferences.hashKey(key), EncryptedPreferences.encrypt(prefs, Boolean.toString(value)));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putFloat(String key, float value) {
        editor.putString(EncryptedPreferences.hashKey(key), EncryptedPreferences.encrypt(prefs, Float.toString(value)));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putInt(String key, int value) {
        // Example: 42 is saved as encrypt("42") under hashKey(key), and getInt gets 42 back with
        // Integer.parseInt.
        editor.putString(EncryptedPreferences.hashKey(key), EncryptedPreferences.encrypt(prefs, Integer.toString(value)));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putLong(String key, long value) {
        editor.putString(EncryptedPreferences.hashKey(key), EncryptedPreferences.encrypt(prefs, Long.toString(value)));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putString(String key, String value) {
        // A null value is put as null under the hashed key, which the platform editor treats as
        // removing that entry.
        if (value == null) {
            editor.putString(EncryptedPreferences.hashKey(key), null);
            return this;
        }
        editor.putString(EncryptedPreferences.hashKey(key), EncryptedPreferences.encrypt(prefs, value));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        if (values == null) {
            editor.putStringSet(EncryptedPreferences.hashKey(key), null);
            return this;
        }
        // Each member is encrypted separately, so the stored set holds ciphertexts that
        // getStringSet decrypts one by one.
        Set<String> encrypted = new HashSet<>(values.size());
        for(String v: values) {
            encrypted.add(EncryptedPreferences.encrypt(prefs, v));
        }

        editor.putStringSet(EncryptedPreferences.hashKey(key), encrypted);
        return this;
    }

    @Override
    public final SharedPreferences.Editor remove(String key) {
        // Removal must use the same hashed key as the put methods, or the stored entry would not
        // be matched.
        editor.remove(EncryptedPreferences.hashKey(key));
        return this;
    }
}
