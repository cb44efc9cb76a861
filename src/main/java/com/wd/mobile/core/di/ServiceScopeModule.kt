/*
 * Gives each Hilt service component its own CoroutineScope on the Default dispatcher, created once
 * per service instance because of ServiceScoped.
 */
package com.wd.mobile.core.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.scopes.ServiceScoped
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@InstallIn(ServiceComponent::class)
@Module
object ServiceScopeModule {

    @Provides
    @ServiceScope
    @ServiceScoped
    fun provideServiceScope(@Dispatcher(WirelessDispatcher.Default) dispatcher: CoroutineDispatcher): CoroutineScope {
        // A SupervisorJob lets child coroutines fail independently without cancelling the whole
        // scope.
        return CoroutineScope(SupervisorJob() + dispatcher)
    }
}
