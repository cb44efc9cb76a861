/*
 * Builds SecureSessionStorage from a Context, a SecureCredentialsManager, a CredentialsManager, an
 * AppLogger and SharedPreferences. create() keeps the five providers, and get() pulls one value
 * from each, in constructor order, and hands them to newInstance(), which calls the constructor
 * directly. No instance is cached, so each get() yields a separate storage object.
 */
package com.velvatix.mobile.core.auth;

import android.content.Context;
import android.content.SharedPreferences;

import app.services.AppLogger;

import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.auth0.android.authentication.storage.CredentialsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Two qualifiers are recorded for this binding's dependencies; a qualified dependency is satisfied
 * only by a binding carrying the same qualifier, not by its type alone.
 */
@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.velvatix.mobile.core.common.network.di.WDAppSharedPreferences"
})
@DaggerGenerated
public final class SecureSessionStorageFactory implements Factory<SecureSessionStorage> {
    public final Provider<Context> contextProvider;

    // This and the CredentialsManager provider below are separate, so the storage receives two
    // manager objects from two independent bindings.
    public final Provider<SecureCredentialsManager> credentialsManagerProvider;

    // Supplies a CredentialsManager, which is passed unchanged as the third constructor argument.
    public final Provider<CredentialsManager> auth0StorageProvider;

    public final Provider<AppLogger> monitoringServiceProvider;

    public final Provider<SharedPreferences> preferencesProvider;

    public SecureSessionStorageFactory(Provider<Context> contextProvider,
                                       Provider<SecureCredentialsManager> credentialsManagerProvider,
                                       Provider<CredentialsManager> auth0StorageProvider,
                                       Provider<AppLogger> monitoringServiceProvider,
                                       Provider<SharedPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.credentialsManagerProvider = credentialsManagerProvider;
        this.auth0StorageProvider = auth0StorageProvider;
        this.monitoringServiceProvider = monitoringServiceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static SecureSessionStorageFactory create(Provider<Context> contextProvider,
                                                     Provider<SecureCredentialsManager> credentialsManagerProvider,
                                                     Provider<CredentialsManager> auth0StorageProvider,
                                                     Provider<AppLogger> monitoringServiceProvider,
                                                     Provider<SharedPreferences> preferencesProvider) {
        return new SecureSessionStorageFactory(contextProvider, credentialsManagerProvider, auth0StorageProvider, monitoringServiceProvider, preferencesProvider);
    }

    // Static entry point for callers that already hold all five values; the argument order must
    // stay identical to the constructor's.
    public static SecureSessionStorage newInstance(Context context,
                                                   SecureCredentialsManager credentialsManager, CredentialsManager auth0Storage, AppLogger monitoringService, SharedPreferences preferences) {
        return new SecureSessionStorage(context, credentialsManager, auth0Storage, monitoringService, preferences);
    }

    @Override
    public SecureSessionStorage get() {
        // Each call queries all five providers anew, so any provider that creates objects per
        // request contributes a fresh one to this storage.
        return newInstance(contextProvider.get(), credentialsManagerProvider.get(), auth0StorageProvider.get(), monitoringServiceProvider.get(), preferencesProvider.get());
    }
}
