/*
 * Supplies GoogleAdvertisementIdUseCase objects to Dagger by holding one Provider for each
 * constructor argument and resolving them only on demand. Callers either build a factory with
 * create and call get, which pulls a dispatcher and a context from the providers and hands them to
 * newInstance, or call newInstance directly with values they already have.
 */
package com.wd.mobile.core.domain.aaid.usecase;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.wd.mobile.core.di.Dispatcher",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class GoogleAdvertisementIdUseCase_Factory implements Factory<GoogleAdvertisementIdUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<Context> contextProvider;

  public GoogleAdvertisementIdUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<Context> contextProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAdvertisementIdUseCase get() {
    // Each call resolves both providers, dispatcher first, and builds a new use case; this class
    // keeps no instance between calls.
    return newInstance(coroutineDispatcherProvider.get(), contextProvider.get());
  }

  public static GoogleAdvertisementIdUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<Context> contextProvider) {
    return new GoogleAdvertisementIdUseCase_Factory(coroutineDispatcherProvider, contextProvider);
  }

  public static GoogleAdvertisementIdUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      Context context) {
    return new GoogleAdvertisementIdUseCase(coroutineDispatcher, context);
  }
}
