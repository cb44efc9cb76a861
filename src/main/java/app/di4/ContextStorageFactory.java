/*
 * Supplies the Auth0 object that AppModule.provideAuth0 builds from the application Context. Both
 * credentials factories here take an Auth0 provider, so they depend on this binding.
 */
package app.di4;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.auth0.android.Auth0;

/**
 * This is metadata only. The component applies the singleton scope, so get() itself builds a new
 * Auth0 on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ContextStorageFactory implements Factory<Auth0> {
    /**
     * Read at each get(), so the Context is resolved per call.
     */
    public final Provider<Context> contextProvider;

    public ContextStorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Auth0 get() {
        // Delegates to the static method, which takes the same path that callers without a factory
        // instance use.
        return provideStorage(this.contextProvider.get());
    }

    /**
     * Only wraps the provider; nothing is resolved until get().
     */
    public static ContextStorageFactory create(Provider<Context> contextProvider) {
        return new ContextStorageFactory(contextProvider);
    }

    public static Auth0 provideStorage(Context context) {
        // A null Auth0 from the module throws instead of being injected.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuth0(context));
    }
}
