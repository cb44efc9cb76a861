package app.preferences

import javax.inject.Qualifier

/**
 * The encrypted SharedPreferences (see EncryptionModule).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PreferencesQualifier
