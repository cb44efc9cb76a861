/*
 * Builds FirebaseEventUseCase objects for Dagger from an AnalyticsHelper and a FeatureFlags. get()
 * resolves the two providers in that order and passes them to newInstance, which calls the
 * constructor. The binding is unscoped, so each injection gets a new use case.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.services.FeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.AnalyticsHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserFlowUseCaseFactory implements Factory<FirebaseEventUseCase> {
  /**
   * Supplies the AnalyticsHelper, which is the first constructor argument.
   */
  public final Provider<AnalyticsHelper> repositoryProvider;

  /**
   * Supplies the FeatureFlags, which is the second constructor argument.
   */
  public final Provider<FeatureFlags> secondRepositoryProvider;

  public UserFlowUseCaseFactory(Provider<AnalyticsHelper> repositoryProvider,
      Provider<FeatureFlags> secondRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
  }

  @Override
  public FirebaseEventUseCase get() {
    return newInstance(repositoryProvider.get(), secondRepositoryProvider.get());
  }

  public static UserFlowUseCaseFactory create(Provider<AnalyticsHelper> repositoryProvider,
      Provider<FeatureFlags> secondRepositoryProvider) {
    return new UserFlowUseCaseFactory(repositoryProvider, secondRepositoryProvider);
  }

  public static FirebaseEventUseCase newInstance(AnalyticsHelper repository,
      FeatureFlags secondRepository) {
    return new FirebaseEventUseCase(repository, secondRepository);
  }
}
