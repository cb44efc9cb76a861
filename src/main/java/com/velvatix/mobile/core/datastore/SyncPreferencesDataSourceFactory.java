/*
 * Dagger factory that wraps a DataStore of UpdateEpochs, taken from an injected provider, in a new
 * SyncPreferencesDataSource. The Singleton scope shown in the metadata is only recorded for
 * Dagger, and this class caches nothing itself.
 */
package com.velvatix.mobile.core.datastore;

import androidx.datastore.core.DataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyncPreferencesDataSourceFactory implements Factory<SyncPreferencesDataSource> {
  public final Provider<DataStore<UpdateEpochs>> storeProvider;

  public SyncPreferencesDataSourceFactory(Provider<DataStore<UpdateEpochs>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public SyncPreferencesDataSource get() {
    // Each get call asks the provider for a store again and builds a new data source around
    // whatever the provider returns.
    return newInstance(storeProvider.get());
  }

  public static SyncPreferencesDataSourceFactory create(
      Provider<DataStore<UpdateEpochs>> storeProvider) {
    return new SyncPreferencesDataSourceFactory(storeProvider);
  }

  public static SyncPreferencesDataSource newInstance(DataStore<UpdateEpochs> store) {
    return new SyncPreferencesDataSource(store);
  }
}
