/*
 * Holds shared constants: two preference file names, a master key alias and a key size.
 */
package app.di4;

import org.jetbrains.annotations.NotNull;

public final class StorageConstants {
    @NotNull
    public static final String preferencesFileName = "preferences_file";
    @NotNull
    public static final String encryptedPreferencesFileName = "encrypted_preferences_file";
    @NotNull
    public static final String masterKeyAlias = "_androidx_security_master_key_";
    /**
     * No unit is stated here.
     */
    public static final int keySize = 256;
}
