/*
 * Supplies the unqualified DataStore of UserSettings, the type that
 * UserPreferencesDataSourceFactory asks for, by delegating to provideUserPreferencesDataStore on
 * the DataStoreModule singleton. It takes five inputs: the application Context, the IO dispatcher,
 * the application CoroutineScope, a UserPreferencesSerializer and a BuildInfoProvider. get()
 * resolves every provider in order and calls newInstance, which rejects a null return. The
 * Singleton scope metadata means the component caches the store, so readers and writers share one
 * instance.
 */
package com.velvatix.mobile.core.datastore.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.keys.BuildInfoProvider;

import com.velvatix.mobile.core.datastore.UserPreferencesSerializer;
import com.velvatix.mobile.core.datastore.UserSettings;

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
public final class UserPreferencesDataStoreFactory implements Factory<DataStore<UserSettings>> {
  public final Provider<Context> contextProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<CoroutineScope> applicationScopeProvider;

  public final Provider<UserPreferencesSerializer> serializerProvider;

  // Supplies the BuildInfoProvider, which reaches the module method as settingsSource, the fifth
  // argument.
  public final Provider<BuildInfoProvider> settingsSourceProvider;

  public UserPreferencesDataStoreFactory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineScope> applicationScopeProvider,
      Provider<UserPreferencesSerializer> serializerProvider,
      Provider<BuildInfoProvider> settingsSourceProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.serializerProvider = serializerProvider;
    this.settingsSourceProvider = settingsSourceProvider;
  }

  @Override
  public DataStore<UserSettings> get() {
    // The five providers are resolved left to right each time get() runs. The BuildInfoProvider is
    // fetched last, after the serializer.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), applicationScopeProvider.get(), serializerProvider.get(), settingsSourceProvider.get());
  }

  public static UserPreferencesDataStoreFactory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineScope> applicationScopeProvider,
      Provider<UserPreferencesSerializer> serializerProvider,
      Provider<BuildInfoProvider> settingsSourceProvider) {
    return new UserPreferencesDataStoreFactory(contextProvider, ioDispatcherProvider, applicationScopeProvider, serializerProvider, settingsSourceProvider);
  }

  // The parameter order must match provideUserPreferencesDataStore exactly: context, dispatcher,
  // scope, serializer, settingsSource.
  public static DataStore<UserSettings> newInstance(Context context, CoroutineDispatcher ioDispatcher,
      CoroutineScope applicationScope, UserPreferencesSerializer serializer, BuildInfoProvider settingsSource) {
    // checkNotNullFromProvides throws a NullPointerException when the module yields null, so a
    // null store fails when it is injected.
    return Preconditions.<DataStore<UserSettings>>checkNotNullFromProvides(DataStoreModule.INSTANCE.provideUserPreferencesDataStore(context, ioDispatcher, applicationScope, serializer, settingsSource));
  }
}
