/*
 * Binds each VelvaTixDispatcher name to a standard kotlinx dispatcher in the singleton component.
 * Each provider returns a shared global dispatcher, so unscoped bindings still reuse one instance.
 */
package dispatchers

import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers injected with [DispatcherQualifier].
 */
@Module
@InstallIn(SingletonComponent::class)
object DispatchersModule {
    @Provides
    @DispatcherQualifier(VelvaTixDispatcher.IO)
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @DispatcherQualifier(VelvaTixDispatcher.Main)
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Provides
    @DispatcherQualifier(VelvaTixDispatcher.Default)
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
