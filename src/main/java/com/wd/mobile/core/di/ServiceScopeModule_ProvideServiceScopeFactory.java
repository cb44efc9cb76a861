/*
 * Dagger factory for a CoroutineScope tied to the service component, built by ServiceScopeModule
 * from a dispatcher fetched lazily through a provider. The ServiceScoped metadata allows one scope
 * per service component, separate from the application scope. Both bindings have type
 * CoroutineScope, and only the ServiceScope qualifier tells them apart at injection sites.
 */
package com.wd.mobile.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata({"com.wd.mobile.core.di.ServiceScope", "com.wd.mobile.core.di.Dispatcher"})
@DaggerGenerated
public final class ServiceScopeModule_ProvideServiceScopeFactory implements Factory<CoroutineScope> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public ServiceScopeModule_ProvideServiceScopeFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public CoroutineScope get() {
        // The dispatcher is resolved at call time, not when the factory is created.
        return provideServiceScope(dispatcherProvider.get());
    }

    public static ServiceScopeModule_ProvideServiceScopeFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
        return new ServiceScopeModule_ProvideServiceScopeFactory(dispatcherProvider);
    }

    public static CoroutineScope provideServiceScope(CoroutineDispatcher dispatcher) {
        // A null scope from the module is rejected here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(ServiceScopeModule.INSTANCE.provideServiceScope(dispatcher));
    }
}
