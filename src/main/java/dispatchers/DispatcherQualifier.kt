package dispatchers

import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import javax.inject.Qualifier

/**
 * Qualifies an injected CoroutineDispatcher by its [VelvaTixDispatcher] name.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DispatcherQualifier(val dispatcher: VelvaTixDispatcher)
