/*
 * Dagger factory that supplies the DataStore of UserPreferences, with construction left to
 * DataStoreModule. Each get() pulls an application context, an IO dispatcher, an application
 * coroutine scope and a serializer from their providers, then passes them in that order to the
 * static provide method. The Singleton scope metadata marks the binding as one per component. This
 * class caches nothing itself, so calling get() directly builds a new DataStore every time.
 */
package com.wd.mobile.core.datastore.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.wd.mobile.core.datastore.UserPreferences;
import com.wd.mobile.core.datastore.UserPreferencesSerializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.wd.mobile.core.di.Dispatcher", "com.wd.mobile.core.di.ApplicationScope"})
@DaggerGenerated
public final class DataStoreModule_ProvideUserPreferencesDataStore$core_talkradioReleaseFactory implements Factory<DataStore<UserPreferences>> {
    // Providers are resolved only inside get(), and each call asks every one of them again.
    private final Provider<Context> contextProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<UserPreferencesSerializer> userPreferencesSerializerProvider;

    public DataStoreModule_ProvideUserPreferencesDataStore$core_talkradioReleaseFactory(
            Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineScope> scopeProvider,
            Provider<UserPreferencesSerializer> userPreferencesSerializerProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.scopeProvider = scopeProvider;
        this.userPreferencesSerializerProvider = userPreferencesSerializerProvider;
    }

    @Override
    public DataStore<UserPreferences> get() {
        // Argument order must match the module method's parameters: context, dispatcher, scope,
        // then serializer.
        return provideUserPreferencesDataStore$core_talkradioRelease(
                contextProvider.get(), ioDispatcherProvider.get(),
                scopeProvider.get(), userPreferencesSerializerProvider.get());
    }

    // Builds a factory that holds the given providers; nothing is resolved until get() is called.
    public static DataStoreModule_ProvideUserPreferencesDataStore$core_talkradioReleaseFactory create(
            Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineScope> scopeProvider,
            Provider<UserPreferencesSerializer> userPreferencesSerializerProvider) {
        return new DataStoreModule_ProvideUserPreferencesDataStore$core_talkradioReleaseFactory(contextProvider, ioDispatcherProvider, scopeProvider, userPreferencesSerializerProvider);
    }

    public static DataStore<UserPreferences> provideUserPreferencesDataStore$core_talkradioRelease(
            Context context, CoroutineDispatcher ioDispatcher, CoroutineScope scope,
            UserPreferencesSerializer userPreferencesSerializer) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException here,
        // so a null DataStore never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideUserPreferencesDataStore$core_talkradioRelease(context, ioDispatcher, scope, userPreferencesSerializer));
    }
}
