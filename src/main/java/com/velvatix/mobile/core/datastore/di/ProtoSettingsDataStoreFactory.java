/*
 * Supplies a DataStore of UpdateEpochs to Dagger by calling provideSyncPreferencesDataStore on the
 * DataStoreModule singleton. It is built from the application Context, an IO CoroutineDispatcher,
 * the application-wide CoroutineScope and a SyncPreferencesSerializer, and the first three carry
 * the qualifiers listed in the metadata. get() reads all four providers and passes them to
 * newInstance, which null-checks what the module returns. The Singleton scope metadata lets the
 * component hold a single store per component.
 */
package com.velvatix.mobile.core.datastore.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.velvatix.mobile.core.datastore.UpdateEpochs;
import com.velvatix.mobile.core.datastore.SyncPreferencesSerializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.velvatix.mobile.core.common.network.Dispatcher",
    "com.velvatix.mobile.core.common.network.di.ApplicationScope"
})
@DaggerGenerated
public final class ProtoSettingsDataStoreFactory implements Factory<DataStore<UpdateEpochs>> {
  public final Provider<Context> contextProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<CoroutineScope> applicationScopeProvider;

  // The serializer decides how the UpdateEpochs message is read from and written to disk by the
  // module's store.
  public final Provider<SyncPreferencesSerializer> serializerProvider;

  public ProtoSettingsDataStoreFactory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineScope> applicationScopeProvider,
      Provider<SyncPreferencesSerializer> serializerProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public DataStore<UpdateEpochs> get() {
    // The four dependencies are fetched in constructor order, once per get() call.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), applicationScopeProvider.get(), serializerProvider.get());
  }

  public static ProtoSettingsDataStoreFactory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineScope> applicationScopeProvider,
      Provider<SyncPreferencesSerializer> serializerProvider) {
    return new ProtoSettingsDataStoreFactory(contextProvider, ioDispatcherProvider, applicationScopeProvider, serializerProvider);
  }

  public static DataStore<UpdateEpochs> newInstance(Context context, CoroutineDispatcher ioDispatcher,
      CoroutineScope applicationScope, SyncPreferencesSerializer serializer) {
    // If the module returns null, checkNotNullFromProvides raises a NullPointerException here, so
    // callers never receive a null store.
    return Preconditions.<DataStore<UpdateEpochs>>checkNotNullFromProvides(DataStoreModule.INSTANCE.provideSyncPreferencesDataStore(context, ioDispatcher, applicationScope, serializer));
  }
}
