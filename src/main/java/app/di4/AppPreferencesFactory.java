/*
 * Supplies the app SharedPreferences to Dagger by reading the application Context from its
 * provider on each get() and handing it to AppModule.INSTANCE.providePreferences. A null result is
 * rejected, and any caching is left to the component, because get() calls the module on every
 * call.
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
 * The WDAppSharedPreferences qualifier keeps this SharedPreferences binding apart from the
 * EncryptedPreferences one of the same type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.velvatix.mobile.core.common.network.di.WDAppSharedPreferences", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class AppPreferencesFactory implements Factory<SharedPreferences> {
    // The provider is read only inside get(), not at construction.
    public final Provider<Context> contextProvider;

    public AppPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return providePreferences(this.contextProvider.get());
    }

    public static AppPreferencesFactory create(Provider<Context> contextProvider) {
        return new AppPreferencesFactory(contextProvider);
    }

    public static SharedPreferences providePreferences(Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePreferences(context));
    }
}
