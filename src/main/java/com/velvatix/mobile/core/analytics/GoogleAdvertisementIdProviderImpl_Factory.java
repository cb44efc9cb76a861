/*
 * Dagger factory that builds a GoogleAdvertisementIdProviderImpl from two inputs. One is a
 * CoroutineDispatcher under the Dispatcher qualifier; the other is the
 * ApplicationContext-qualified Context.
 */
package com.velvatix.mobile.core.analytics;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Each qualifier matches one dependency: Dispatcher selects the dispatcher binding, and
 * ApplicationContext selects the Context. The factory itself stores no instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.velvatix.mobile.core.common.network.Dispatcher",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class GoogleAdvertisementIdProviderImpl_Factory implements Factory<GoogleAdvertisementIdProviderImpl> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<Context> contextProvider;

  public GoogleAdvertisementIdProviderImpl_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Context> contextProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAdvertisementIdProviderImpl get() {
    // Both providers are read on each call, dispatcher first, matching the order newInstance
    // expects.
    return newInstance(dispatcherProvider.get(), contextProvider.get());
  }

  public static GoogleAdvertisementIdProviderImpl_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    return new GoogleAdvertisementIdProviderImpl_Factory(dispatcherProvider, contextProvider);
  }

  // Parameter order must match the GoogleAdvertisementIdProviderImpl constructor; swapping the two
  // types would not compile.
  public static GoogleAdvertisementIdProviderImpl newInstance(CoroutineDispatcher dispatcher,
      Context context) {
    return new GoogleAdvertisementIdProviderImpl(dispatcher, context);
  }
}
