package scopes

import javax.inject.Qualifier

/**
 * Qualifies the app-wide CoroutineScope that outlives screens.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CoroutineScopeQualifier
