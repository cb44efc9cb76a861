/*
 * Builds UserProfileRepositoryImpl from SharedPreferences, Gson and a Clock. create() captures
 * three providers, and each get() pulls one value from each, in constructor order, and passes them
 * to newInstance(). Although the metadata records a singleton scope, get() itself never caches and
 * returns a new repository on every call.
 */
package com.velvatix.mobile.core.auth;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.Clock;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.velvatix.mobile.core.common.network.di.EncryptedPreferences")
@DaggerGenerated
public final class EncryptedPreferencesFactory implements Factory<UserProfileRepositoryImpl> {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<Clock> clockProvider;

  public EncryptedPreferencesFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<Clock> clockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public UserProfileRepositoryImpl get() {
    // Every call asks each provider again, so the repository receives whatever instance each
    // provider currently yields.
    return newInstance(preferencesProvider.get(), gsonProvider.get(), clockProvider.get());
  }

  public static EncryptedPreferencesFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<Clock> clockProvider) {
    return new EncryptedPreferencesFactory(preferencesProvider, gsonProvider, clockProvider);
  }

  /**
   * Usable without providers when concrete values are at hand; the parameter order must stay
   * identical to the constructor's.
   */
  public static UserProfileRepositoryImpl newInstance(SharedPreferences preferences, Gson gson,
      Clock clock) {
    return new UserProfileRepositoryImpl(preferences, gson, clock);
  }
}
