/*
 * Supplies the SharedPreferences tagged EncryptedPreferences, built by
 * AppModule.INSTANCE.provideEncryptedPreferences from the application Context.
 * CredentialsStorageFactory consumes this binding.
 */
package app.di4;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Two qualifiers: EncryptedPreferences marks the output, and ApplicationContext marks the Context
 * input.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.velvatix.mobile.core.common.network.di.EncryptedPreferences", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class EncryptedPreferencesFactory implements Factory<SharedPreferences> {
    // Read lazily at each get().
    public final Provider<Context> contextProvider;

    public EncryptedPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideEncryptedPreferences(this.contextProvider.get());
    }

    public static EncryptedPreferencesFactory create(Provider<Context> contextProvider) {
        return new EncryptedPreferencesFactory(contextProvider);
    }

    public static SharedPreferences provideEncryptedPreferences(Context context) {
        // A null result throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEncryptedPreferences(context));
    }
}
