/*
 * Holds shared string constants for keystore-backed AES-GCM encryption: the keystore provider and
 * cipher transformation names, preference keys for the stored secret, IV and pass-phrase values,
 * and a database key alias.
 */
package app.di2;

import org.jetbrains.annotations.NotNull;

public final class CryptoConstants {
	// Keystore provider.
	@NotNull
	public static final String ANDROID_KEY_STORE = "AndroidKeyStore";

	// Cipher transformation.
	@NotNull
	public static final String AES_GCM_TRANSFORMATION = "AES/GCM/NoPadding";

	@NotNull
	public static final String KEY_SECRET_PREF = "KEY_SECRET";

	@NotNull
	public static final String KEY_INITIAL_VECTOR_PREF = "KEY_INITIAL_VECTOR";

	@NotNull
	public static final String KEY_PASS_PHRASE_PREF = "KEY_PASS_PHRASE";

	@NotNull
	public static final String DATABASE_KEY_NAME = "databaseEncryptionKey";

	@NotNull
	public static final String DEBUG_PASSWORD = "debugpass";
}
