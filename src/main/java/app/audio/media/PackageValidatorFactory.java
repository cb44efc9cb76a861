/*
 * Dagger factory building a PackageValidator: get fetches the Context from the provider on every
 * call and hands it to newInstance, which calls the constructor, so each get yields a new object.
 * The metadata marks the Context as the application context and the binding as singleton-scoped.
 */
package app.audio.media;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@ScopeMetadata("javax.inject.Singleton")
public final class PackageValidatorFactory implements Factory<PackageValidator> {
    public final Provider<Context> contextProvider;

    public PackageValidatorFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public PackageValidator get() {
        return newInstance(this.contextProvider.get());
    }

    public static PackageValidatorFactory create(Provider<Context> provider) {
        return new PackageValidatorFactory(provider);
    }

    public static PackageValidator newInstance(Context context) {
        return new PackageValidator(context);
    }
}
