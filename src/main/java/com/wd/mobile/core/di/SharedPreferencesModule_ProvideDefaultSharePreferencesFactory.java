/*
 * Dagger factory for the default SharedPreferences, which it gets from a SharedPreferencesModule
 * instance and the application context. The DefaultSharedPreferences qualifier keeps this binding
 * apart from the other SharedPreferences bindings in the same module, which have the same type.
 * get() resolves the context only when called and passes it to the module. The Singleton metadata,
 * not this class, limits it to one instance per component.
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
@QualifierMetadata({"com.wd.mobile.core.di.DefaultSharedPreferences", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class SharedPreferencesModule_ProvideDefaultSharePreferencesFactory implements Factory<SharedPreferences> {
    private final SharedPreferencesModule module;

    // Carries the ApplicationContext qualifier, so the preferences are opened against the
    // application context rather than a screen's context.
    private final Provider<Context> appContextProvider;

    public SharedPreferencesModule_ProvideDefaultSharePreferencesFactory(SharedPreferencesModule module,
            Provider<Context> appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideDefaultSharePreferences(module, appContextProvider.get());
    }

    public static SharedPreferencesModule_ProvideDefaultSharePreferencesFactory create(SharedPreferencesModule module,
            Provider<Context> appContextProvider) {
        return new SharedPreferencesModule_ProvideDefaultSharePreferencesFactory(module, appContextProvider);
    }

    public static SharedPreferences provideDefaultSharePreferences(SharedPreferencesModule instance, Context appContext) {
        // If the module returns null, this throws a NullPointerException before the value reaches
        // any consumer.
        return Preconditions.checkNotNullFromProvides(instance.provideDefaultSharePreferences(appContext));
    }
}
