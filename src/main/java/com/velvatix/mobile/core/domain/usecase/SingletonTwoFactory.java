/*
 * Supplies NetworkRetryUseCase objects to Dagger from an EventFlowSource. The scope annotation
 * records singleton scope only as metadata. get() itself still constructs a new use case on every
 * call, because this class holds no built instance.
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
public final class SingletonTwoFactory implements Factory<NetworkRetryUseCase> {
  public final Provider<EventFlowSource> networkObserverProvider;

  public SingletonTwoFactory(Provider<EventFlowSource> networkObserverProvider) {
    this.networkObserverProvider = networkObserverProvider;
  }

  @Override
  public NetworkRetryUseCase get() {
    // The event source is taken from its provider at call time, not when the factory is
    // constructed.
    return newInstance(networkObserverProvider.get());
  }

  public static SingletonTwoFactory create(Provider<EventFlowSource> networkObserverProvider) {
    return new SingletonTwoFactory(networkObserverProvider);
  }

  public static NetworkRetryUseCase newInstance(EventFlowSource networkObserver) {
    return new NetworkRetryUseCase(networkObserver);
  }
}
