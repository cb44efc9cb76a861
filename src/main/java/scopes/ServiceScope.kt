package scopes

import javax.inject.Qualifier

/**
 * Qualifies the per-service CoroutineScope, distinct from the app-wide CoroutineScopeQualifier.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceScope
