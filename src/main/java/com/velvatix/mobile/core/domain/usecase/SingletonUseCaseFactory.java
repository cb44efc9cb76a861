package com.velvatix.mobile.core.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.services.EventFlowSource;

/**
 * Singleton scope is only metadata here: get() still builds a new instance each call, so
 * single-instance caching must come from the component wrapping this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonUseCaseFactory implements Factory<NetworkBackoffUseCase> {
  public final Provider<EventFlowSource> dataProvider;

  public SingletonUseCaseFactory(Provider<EventFlowSource> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public NetworkBackoffUseCase get() {
    return newInstance(dataProvider.get());
  }

  public static SingletonUseCaseFactory create(Provider<EventFlowSource> dataProvider) {
    return new SingletonUseCaseFactory(dataProvider);
  }

  public static NetworkBackoffUseCase newInstance(EventFlowSource data) {
    return new NetworkBackoffUseCase(data);
  }
}
