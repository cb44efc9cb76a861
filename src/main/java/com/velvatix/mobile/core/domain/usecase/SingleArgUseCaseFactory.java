package com.velvatix.mobile.core.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import settings.AnalyticsHelper;

/**
 * Unscoped: every get() wraps the current AnalyticsHelper from the provider in a new use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SingleArgUseCaseFactory implements Factory<AnalyticsPageParamsUseCase> {
  public final Provider<AnalyticsHelper> repositoryProvider;

  public SingleArgUseCaseFactory(Provider<AnalyticsHelper> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AnalyticsPageParamsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Holds the provider without resolving it until get().
   */
  public static SingleArgUseCaseFactory create(Provider<AnalyticsHelper> repositoryProvider) {
    return new SingleArgUseCaseFactory(repositoryProvider);
  }

  public static AnalyticsPageParamsUseCase newInstance(AnalyticsHelper repository) {
    return new AnalyticsPageParamsUseCase(repository);
  }
}
