/*
 * Builds UserPreferencesDataSource objects for Dagger from a DataStore of UserSettings and a
 * BuildInfoProvider. The component calls create once with the two providers. Each later get()
 * pulls both values and hands them to newInstance, which calls the constructor directly. The
 * Singleton scope metadata tells the component to cache the result, because this class builds a
 * new object on every get().
 */
package com.velvatix.mobile.core.datastore;

import androidx.datastore.core.DataStore;

import app.keys.BuildInfoProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserPreferencesDataSourceFactory implements Factory<UserPreferencesDataSource> {
  public final Provider<DataStore<UserSettings>> dataStoreProvider;

  public final Provider<BuildInfoProvider> buildInfoProviderProvider;

  public UserPreferencesDataSourceFactory(Provider<DataStore<UserSettings>> dataStoreProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.buildInfoProviderProvider = buildInfoProviderProvider;
  }

  @Override
  public UserPreferencesDataSource get() {
    // The DataStore is requested before the BuildInfoProvider, matching the constructor order, so
    // if the first provider throws, the second is never asked.
    return newInstance(dataStoreProvider.get(), buildInfoProviderProvider.get());
  }

  public static UserPreferencesDataSourceFactory create(
      Provider<DataStore<UserSettings>> dataStoreProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider) {
    return new UserPreferencesDataSourceFactory(dataStoreProvider, buildInfoProviderProvider);
  }

  public static UserPreferencesDataSource newInstance(DataStore<UserSettings> dataStore,
      BuildInfoProvider buildInfoProvider) {
    return new UserPreferencesDataSource(dataStore, buildInfoProvider);
  }
}
