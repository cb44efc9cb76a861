/*
 * Dagger factory that asks a CoroutinesModule instance for the main dispatcher on each get() and
 * rejects null. It is unscoped, so nothing is cached here.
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
public final class CoroutinesModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
    /**
     * The module is passed in as an object rather than reached through a static INSTANCE, so the
     * provide method calls an instance method.
     */
    private final CoroutinesModule module;

    public CoroutinesModule_ProvideMainDispatcherFactory(CoroutinesModule module) {
        this.module = module;
    }

    @Override
    public CoroutineDispatcher get() {
        return provideMainDispatcher(module);
    }

    public static CoroutinesModule_ProvideMainDispatcherFactory create(CoroutinesModule module) {
        return new CoroutinesModule_ProvideMainDispatcherFactory(module);
    }

    public static CoroutineDispatcher provideMainDispatcher(CoroutinesModule instance) {
        // If provideMainDispatcher returns null, the call throws a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideMainDispatcher());
    }
}
