/*
 * Supplies NetworkBackoffUseCase objects to Dagger from an EventFlowSource. Singleton scope is
 * recorded in the annotation as metadata. This class stores only the provider, so each get() call
 * runs newInstance() and returns a separate use case.
 */
package com.velvatix.mobile.core.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.services.EventFlowSource;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonUseCaseFactory implements Factory<NetworkBackoffUseCase> {
  public final Provider<EventFlowSource> networkObserverProvider;

  public SingletonUseCaseFactory(Provider<EventFlowSource> networkObserverProvider) {
    this.networkObserverProvider = networkObserverProvider;
  }

  @Override
  public NetworkBackoffUseCase get() {
    // The provider is read on each call, and its current result is passed straight to the
    // constructor.
    return newInstance(networkObserverProvider.get());
  }

  public static SingletonUseCaseFactory create(Provider<EventFlowSource> networkObserverProvider) {
    return new SingletonUseCaseFactory(networkObserverProvider);
  }

  public static NetworkBackoffUseCase newInstance(EventFlowSource networkObserver) {
    return new NetworkBackoffUseCase(networkObserver);
  }
}
