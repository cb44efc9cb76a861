/*
 * Builds the Tealium instance from the Application by delegating to TealiumModule.INSTANCE, using
 * the same get, create and provide pattern as the other factories here.
 */
package app.di;

import android.app.Application;

import com.tealium.library.Tealium;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton appears only as scope metadata; get() itself calls the module on every invocation.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TealiumFactory implements Factory<Tealium> {
    public final Provider<Application> applicationProvider;

    public TealiumFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Tealium get() {
        return provideTealium(applicationProvider.get());
    }

    public static TealiumFactory create(Provider<Application> applicationProvider) {
        return new TealiumFactory(applicationProvider);
    }

    public static Tealium provideTealium(Application application) {
        // Rejects a null from the module with an exception.
        return Preconditions.checkNotNullFromProvides(TealiumModule.INSTANCE.provideTealium(application));
    }
}
