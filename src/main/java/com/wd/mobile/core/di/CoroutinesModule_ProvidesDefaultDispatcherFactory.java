/*
 * Dagger factory that gets the default dispatcher from a CoroutinesModule instance on every get(),
 * with no caching because the binding is unscoped.
 */
package com.wd.mobile.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.wd.mobile.core.di.Dispatcher")
@DaggerGenerated
public final class CoroutinesModule_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
    /**
     * Module instance supplied through create(); its provider methods are instance methods, not
     * static ones.
     */
    private final CoroutinesModule module;

    public CoroutinesModule_ProvidesDefaultDispatcherFactory(CoroutinesModule module) {
        this.module = module;
    }

    @Override
    public CoroutineDispatcher get() {
        return providesDefaultDispatcher(module);
    }

    public static CoroutinesModule_ProvidesDefaultDispatcherFactory create(CoroutinesModule module) {
        return new CoroutinesModule_ProvidesDefaultDispatcherFactory(module);
    }

    public static CoroutineDispatcher providesDefaultDispatcher(CoroutinesModule instance) {
        // A null dispatcher from the module stops here with a NullPointerException, before it can
        // be injected anywhere.
        return Preconditions.checkNotNullFromProvides(instance.providesDefaultDispatcher());
    }
}
