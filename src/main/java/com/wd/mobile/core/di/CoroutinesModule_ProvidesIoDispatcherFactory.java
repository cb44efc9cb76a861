/*
 * Dagger factory that fetches the IO dispatcher from a CoroutinesModule instance each time get()
 * runs, caching nothing because the binding is unscoped.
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
public final class CoroutinesModule_ProvidesIoDispatcherFactory implements Factory<CoroutineDispatcher> {
    /**
     * Held module instance; every get() calls into this same object.
     */
    private final CoroutinesModule module;

    public CoroutinesModule_ProvidesIoDispatcherFactory(CoroutinesModule module) {
        this.module = module;
    }

    @Override
    public CoroutineDispatcher get() {
        return providesIoDispatcher(module);
    }

    public static CoroutinesModule_ProvidesIoDispatcherFactory create(CoroutinesModule module) {
        return new CoroutinesModule_ProvidesIoDispatcherFactory(module);
    }

    public static CoroutineDispatcher providesIoDispatcher(CoroutinesModule instance) {
        // Throws a NullPointerException if providesIoDispatcher returns null, so consumers never
        // receive a null dispatcher.
        return Preconditions.checkNotNullFromProvides(instance.providesIoDispatcher());
    }
}
