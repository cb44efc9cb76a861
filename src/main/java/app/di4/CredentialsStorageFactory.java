/*
 * Builds a CredentialsManager from two inputs: the Auth0 instance and the SharedPreferences tagged
 * EncryptedPreferences. Each get() resolves both providers and passes them to
 * AppModule.INSTANCE.provideCredentialsStorage, which must not return null.
 */
package app.di4;

import android.content.SharedPreferences;

import com.auth0.android.authentication.storage.CredentialsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.auth0.android.Auth0;

/**
 * The single qualifier belongs to the SharedPreferences input, so this consumes the encrypted
 * preferences rather than the app preferences.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.velvatix.mobile.core.common.network.di.EncryptedPreferences")
@DaggerGenerated
public final class CredentialsStorageFactory implements Factory<CredentialsManager>{
    /**
     * Resolves to the Auth0 binding.
     */
    public final Provider<Auth0> coreProvider;
    public final Provider<SharedPreferences> preferencesProvider;

    public CredentialsStorageFactory(Provider<Auth0> coreProvider, Provider<SharedPreferences> preferencesProvider) {
        this.coreProvider = coreProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public CredentialsManager get() {
        // Auth0 is resolved before the preferences, and both are resolved again on every call.
        return provideCredentialsStorage(this.coreProvider.get(), this.preferencesProvider.get());
    }

    public static CredentialsStorageFactory create(Provider<Auth0> coreProvider, Provider<SharedPreferences> preferencesProvider) {
        return new CredentialsStorageFactory(coreProvider, preferencesProvider);
    }

    public static CredentialsManager provideCredentialsStorage(Auth0 core, SharedPreferences preferences) {
        // Argument order matches the module method: Auth0 first, then preferences.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCredentialsStorage(core, preferences));
    }
}
