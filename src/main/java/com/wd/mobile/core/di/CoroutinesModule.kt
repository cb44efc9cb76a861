/*
 * Binds the standard coroutine dispatchers, each under a Dispatcher qualifier keyed by a
 * WirelessDispatcher value, so classes receive dispatchers through injection instead of naming
 * Dispatchers directly.
 */
package com.wd.mobile.core.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@InstallIn(SingletonComponent::class)
@Module
class CoroutinesModule {

    /**
     * Dispatchers.IO is sized for blocking work such as disk or network calls.
     */
    @Provides
    @Dispatcher(WirelessDispatcher.IO)
    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Dispatcher(WirelessDispatcher.Default)
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides
    @Dispatcher(WirelessDispatcher.Main)
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

}
