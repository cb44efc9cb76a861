/*
 * Dagger factory for the feature-flag SharedPreferences. get() takes the application Context from
 * contextProvider and passes it to FeatureFlagsModule, and provideSharedPreferences throws if that
 * module returns null. The singleton scope metadata means the component is expected to cache the
 * result rather than call get() repeatedly.
 */
package feature.flags;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class FeatureFlagsPreferencesFactory implements Factory<SharedPreferences> {
    /**
     * Provides the application Context, as the ApplicationContext qualifier in the metadata
     * requires.
     */
    public final Provider<Context> contextProvider;

    public FeatureFlagsPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // Reads the context only when get() runs, not when the factory is built.
        return provideSharedPreferences(this.contextProvider.get());
    }

    public static FeatureFlagsPreferencesFactory create(Provider<Context> contextProvider) {
        return new FeatureFlagsPreferencesFactory(contextProvider);
    }

    public static SharedPreferences provideSharedPreferences(Context context) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(FeatureFlagsModule.INSTANCE.provideSharedPreferences(context));
    }
}
