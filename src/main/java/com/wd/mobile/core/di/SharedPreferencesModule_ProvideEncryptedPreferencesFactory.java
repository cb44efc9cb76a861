/*
 * Dagger factory for the SharedPreferences bound under the EncryptedPreferences qualifier, created
 * by a SharedPreferencesModule instance from the application context. The qualifier is what stops
 * this binding from clashing with the module's other SharedPreferences bindings, because they have
 * the same type. Each get() fetches the context and calls the module; nothing is cached here, and
 * single-instance behaviour comes from the Singleton scope.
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
@QualifierMetadata({"com.wd.mobile.core.di.EncryptedPreferences", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class SharedPreferencesModule_ProvideEncryptedPreferencesFactory implements Factory<SharedPreferences> {
    private final SharedPreferencesModule module;

    // Application-context provider, consulted afresh on each get().
    private final Provider<Context> appContextProvider;

    public SharedPreferencesModule_ProvideEncryptedPreferencesFactory(SharedPreferencesModule module,
            Provider<Context> appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideEncryptedPreferences(module, appContextProvider.get());
    }

    public static SharedPreferencesModule_ProvideEncryptedPreferencesFactory create(SharedPreferencesModule module,
            Provider<Context> appContextProvider) {
        return new SharedPreferencesModule_ProvideEncryptedPreferencesFactory(module, appContextProvider);
    }

    public static SharedPreferences provideEncryptedPreferences(SharedPreferencesModule instance, Context appContext) {
        // A null result from provideEncryptedPreferences fails here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideEncryptedPreferences(appContext));
    }
}
