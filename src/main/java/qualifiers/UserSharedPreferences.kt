package qualifiers

import javax.inject.Qualifier

/**
 * The SharedPreferences that hold the cached user profile.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UserSharedPreferences
