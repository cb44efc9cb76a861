/*
 * Supplies AuthConfig by passing the application Context to AppModule.INSTANCE.provideAppConfig on
 * each get(). A null config is rejected.
 */
package app.di4;

import android.content.Context;

import app.auth.AuthConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is recorded as metadata only; the component decides whether to reuse one AuthConfig.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SecondaryStorageFactory implements Factory<AuthConfig> {
    public final Provider<Context> contextProvider;

    public SecondaryStorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthConfig get() {
        // Resolves the Context anew on every call.
        return provideSecondaryStorage(this.contextProvider.get());
    }

    public static SecondaryStorageFactory create(Provider<Context> contextProvider) {
        return new SecondaryStorageFactory(contextProvider);
    }

    public static AuthConfig provideSecondaryStorage(Context context) {
        // The module method is provideAppConfig, although this wrapper is named
        // provideSecondaryStorage.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppConfig(context));
    }
}
