/*
 * Supplies a DataStore of ScreenVisibilityProto to Dagger by delegating to
 * provideOnboardingPreferencesDataStore on the DataStoreModule singleton. It has four inputs: the
 * ApplicationContext-qualified Context, the Dispatcher-qualified CoroutineDispatcher, the
 * ApplicationScope-qualified CoroutineScope and an OnboardingPreferencesSerializer. get() resolves
 * each provider and passes the values through newInstance, which also rejects a null result. Under
 * the Singleton scope metadata the component keeps one store rather than calling get() again.
 */
package com.velvatix.mobile.core.datastore.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.velvatix.mobile.core.datastore.OnboardingPreferencesSerializer;
import com.velvatix.mobile.core.datastore.ScreenVisibilityProto;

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
public final class ApplicationDataStoreFactory implements Factory<DataStore<ScreenVisibilityProto>> {
  public final Provider<Context> contextProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<CoroutineScope> applicationScopeProvider;

  public final Provider<OnboardingPreferencesSerializer> serializerProvider;

  public ApplicationDataStoreFactory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineScope> applicationScopeProvider,
      Provider<OnboardingPreferencesSerializer> serializerProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public DataStore<ScreenVisibilityProto> get() {
    // The providers are asked left to right (context, dispatcher, scope, serializer), so a failure
    // in an earlier one stops the later ones from being requested.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), applicationScopeProvider.get(), serializerProvider.get());
  }

  public static ApplicationDataStoreFactory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineScope> applicationScopeProvider,
      Provider<OnboardingPreferencesSerializer> serializerProvider) {
    return new ApplicationDataStoreFactory(contextProvider, ioDispatcherProvider, applicationScopeProvider, serializerProvider);
  }

  // Takes plain values instead of Provider wrappers, so it can build the store outside get(), and
  // get() routes through it as well.
  public static DataStore<ScreenVisibilityProto> newInstance(Context context, CoroutineDispatcher ioDispatcher,
      CoroutineScope applicationScope, OnboardingPreferencesSerializer serializer) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    // A missing store therefore fails at injection time, not at its first read or write.
    return Preconditions.<DataStore<ScreenVisibilityProto>>checkNotNullFromProvides(DataStoreModule.INSTANCE.provideOnboardingPreferencesDataStore(context, ioDispatcher, applicationScope, serializer));
  }
}
