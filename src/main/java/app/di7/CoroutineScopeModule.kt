/*
 * Builds one application-wide coroutine scope, under the scope qualifier, that runs its work on
 * the dispatcher injected under the Default qualifier.
 */
package app.di7

import dispatchers.DispatcherQualifier
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import dagger.Module
import scopes.CoroutineScopeQualifier
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutineScopeModule {

    @Singleton
    @Provides
    @CoroutineScopeQualifier
    fun provideCoroutineScope(
        @DispatcherQualifier(dispatcher = VelvaTixDispatcher.Default)
        dispatcher: CoroutineDispatcher,
    ): CoroutineScope {
        // A SupervisorJob means one failing child coroutine does not cancel its siblings or the
        // scope, so later launches still run.
        val supervisorJob = SupervisorJob()
        return CoroutineScope(supervisorJob + dispatcher)
    }
}
