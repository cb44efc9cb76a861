/*
 * Dagger factory that builds OnboardingPreferencesDataSourceImpl over a DataStore of
 * ScreenVisibilityProto, its single dependency, held as a provider. create() wraps that provider,
 * and get() resolves it and passes the DataStore to newInstance, which calls the constructor.
 */
package com.velvatix.mobile.core.onboarding;

import androidx.datastore.core.DataStore;

import com.velvatix.mobile.core.datastore.ScreenVisibilityProto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here. get() does not cache, so each call yields a new data
 * source over whatever DataStore the provider returns.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OnboardingPreferencesDataSourceFactory implements Factory<OnboardingPreferencesDataSourceImpl> {
  public final Provider<DataStore<ScreenVisibilityProto>> dataStoreProvider;

  public OnboardingPreferencesDataSourceFactory(
      Provider<DataStore<ScreenVisibilityProto>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public OnboardingPreferencesDataSourceImpl get() {
    return newInstance(dataStoreProvider.get());
  }

  public static OnboardingPreferencesDataSourceFactory create(
      Provider<DataStore<ScreenVisibilityProto>> dataStoreProvider) {
    return new OnboardingPreferencesDataSourceFactory(dataStoreProvider);
  }

  public static OnboardingPreferencesDataSourceImpl newInstance(
      DataStore<ScreenVisibilityProto> dataStore) {
    return new OnboardingPreferencesDataSourceImpl(dataStore);
  }
}
