/*
 * Dagger factory for the application-wide CoroutineScope, built by CoroutineScopeModule from a
 * dispatcher fetched lazily through a provider. Each get() fetches the dispatcher, hands it to the
 * module object and rejects a null result. The Singleton metadata marks the binding as one per
 * component, but the factory alone creates a new scope on every call.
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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.wd.mobile.core.di.ApplicationScope", "com.wd.mobile.core.di.Dispatcher"})
@DaggerGenerated
public final class CoroutineScopeModule_ProvidesCoroutineScopeFactory implements Factory<CoroutineScope> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public CoroutineScopeModule_ProvidesCoroutineScopeFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public CoroutineScope get() {
        return providesCoroutineScope(dispatcherProvider.get());
    }

    public static CoroutineScopeModule_ProvidesCoroutineScopeFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
        return new CoroutineScopeModule_ProvidesCoroutineScopeFactory(dispatcherProvider);
    }

    public static CoroutineScope providesCoroutineScope(CoroutineDispatcher dispatcher) {
        // A null from the module fails here with a NullPointerException instead of failing later
        // where the scope is used.
        return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.providesCoroutineScope(dispatcher));
    }
}
