package com.velvatix.mobile.core.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.services.EventFlowSource;

/**
 * Singleton scope is metadata only; get() still creates a new instance per call, so sharing one
 * instance relies on the component wrapping this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonTwoFactory implements Factory<NetworkRetryUseCase> {
  public final Provider<EventFlowSource> dataProvider;

  public SingletonTwoFactory(Provider<EventFlowSource> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public NetworkRetryUseCase get() {
    return newInstance(dataProvider.get());
  }

  public static SingletonTwoFactory create(Provider<EventFlowSource> dataProvider) {
    return new SingletonTwoFactory(dataProvider);
  }

  public static NetworkRetryUseCase newInstance(EventFlowSource data) {
    return new NetworkRetryUseCase(data);
  }
}
