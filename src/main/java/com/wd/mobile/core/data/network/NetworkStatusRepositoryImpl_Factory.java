/*
 * Supplies NetworkStatusRepositoryImpl instances to Dagger by combining an application Context
 * with a CoroutineDispatcher that carries the Dispatcher qualifier. Both providers are kept from
 * construction and read on each get(), context first and then dispatcher. newInstance passes them
 * one-to-one to the repository constructor.
 */
package com.wd.mobile.core.data.network;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Records the Singleton scope and the qualifiers on the two inputs; the factory itself keeps no
 * instance, so each get() builds a new repository from whatever the providers return at that
 * moment.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.wd.mobile.core.di.Dispatcher"
})
@DaggerGenerated
public final class NetworkStatusRepositoryImpl_Factory implements Factory<NetworkStatusRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public NetworkStatusRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NetworkStatusRepositoryImpl get() {
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static NetworkStatusRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NetworkStatusRepositoryImpl_Factory(contextProvider, ioDispatcherProvider);
  }

  public static NetworkStatusRepositoryImpl newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new NetworkStatusRepositoryImpl(context, ioDispatcher);
  }
}
