package app.di4;

import android.content.Context;

import com.auth0.android.authentication.storage.SecureCredentialsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.auth0.android.Auth0;

/**
 * Its Auth0 input is the same type that CredentialsStorageFactory consumes. Under the
 * singleton scope declared for that binding, both share one instance within the component.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SecureCredentialsManagerFactory implements Factory<SecureCredentialsManager> {
    public final Provider<Context> contextProvider;
    public final Provider<Auth0> cryptoProvider;

    public SecureCredentialsManagerFactory(Provider<Context> contextProvider, Provider<Auth0> cryptoProvider) {
        this.contextProvider = contextProvider;
        this.cryptoProvider = cryptoProvider;
    }

    @Override
    public SecureCredentialsManager get() {
        return provideSecureCredentialsManager(this.contextProvider.get(), this.cryptoProvider.get());
    }

    public static SecureCredentialsManagerFactory create(Provider<Context> contextProvider, Provider<Auth0> cryptoProvider) {
        return new SecureCredentialsManagerFactory(contextProvider, cryptoProvider);
    }

    /**
     * The argument named storage receives the cryptoProvider value. Arguments go in as the context
     * first, then the Auth0. A null result throws.
     */
    public static SecureCredentialsManager provideSecureCredentialsManager(Context context, Auth0 storage) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSecureCredentialsManager(context, storage));
    }
}
