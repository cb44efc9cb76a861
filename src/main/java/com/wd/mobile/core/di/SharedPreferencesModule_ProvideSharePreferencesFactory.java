/*
 * Dagger factory for the SharedPreferences bound under the WDAppSharedPreferences qualifier,
 * produced by a SharedPreferencesModule instance from the application context. This is one of
 * several SharedPreferences bindings with the same type, and injection sites must use the matching
 * qualifier to receive this one. get() looks up the context lazily and hands it to the module. The
 * Singleton metadata marks the binding as one per component.
 */
package com.wd.mobile.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.wd.mobile.core.di.WDAppSharedPreferences", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class SharedPreferencesModule_ProvideSharePreferencesFactory implements Factory<SharedPreferences> {
    private final SharedPreferencesModule module;

    // Resolved only inside get(), so the context is not needed when the factory is created.
    private final Provider<Context> appContextProvider;

    public SharedPreferencesModule_ProvideSharePreferencesFactory(SharedPreferencesModule module,
            Provider<Context> appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideSharePreferences(module, appContextProvider.get());
    }

    public static SharedPreferencesModule_ProvideSharePreferencesFactory create(SharedPreferencesModule module,
            Provider<Context> appContextProvider) {
        return new SharedPreferencesModule_ProvideSharePreferencesFactory(module, appContextProvider);
    }

    public static SharedPreferences provideSharePreferences(SharedPreferencesModule instance, Context appContext) {
        // Throws a NullPointerException if the module returns null, so an unqualified or broken
        // setup fails at provision time.
        return Preconditions.checkNotNullFromProvides(instance.provideSharePreferences(appContext));
    }
}
