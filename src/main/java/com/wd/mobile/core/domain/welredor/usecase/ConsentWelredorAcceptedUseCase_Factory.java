/*
 * Builds ConsentWelredorAcceptedUseCase with a single CoroutineDispatcher taken from the stored
 * provider on each get(). create wraps the provider, and newInstance runs the constructor.
 */
package com.wd.mobile.core.domain.welredor.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Empty scope metadata marks the binding as unscoped. The qualifier metadata notes that an
 * injected parameter carries the Dispatcher qualifier, so the dispatcher supplied is chosen by
 * that qualifier rather than by type alone.
 */
@ScopeMetadata
@QualifierMetadata("com.wd.mobile.core.di.Dispatcher")
@DaggerGenerated
public final class ConsentWelredorAcceptedUseCase_Factory implements Factory<ConsentWelredorAcceptedUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public ConsentWelredorAcceptedUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ConsentWelredorAcceptedUseCase get() {
    // A new use case is made on every call, and only the dispatcher object may be shared,
    // depending on how its provider is bound.
    return newInstance(coroutineDispatcherProvider.get());
  }

  public static ConsentWelredorAcceptedUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ConsentWelredorAcceptedUseCase_Factory(coroutineDispatcherProvider);
  }

  public static ConsentWelredorAcceptedUseCase newInstance(
      CoroutineDispatcher coroutineDispatcher) {
    return new ConsentWelredorAcceptedUseCase(coroutineDispatcher);
  }
}
