package qualifiers

import javax.inject.Qualifier

/**
 * The app's plain SharedPreferences (e.g. which credentials manager the device can use).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SharedPreferencesQualifier
