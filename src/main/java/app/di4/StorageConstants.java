package app.di4;

import annotations3.k_2;

/**
 * Shared names for the preference files and the key alias, so every reader and writer uses the
 * same strings.
 */
public final class StorageConstants {
    @k_2
    public static final String preferencesFileName = "preferences_file";
    @k_2
    public static final String encryptedPreferencesFileName = "encrypted_preferences_file";
    @k_2
    public static final String masterKeyAlias = "_androidx_security_master_key_";
    public static final int keySize = 256;
}
