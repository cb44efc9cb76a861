/*
 * Builds ComScoreUseCase objects for Dagger from a PlaybackControls, a ConsentState and a
 * FeatureFlags. get() resolves the three providers in declaration order and hands them to
 * newInstance, which calls the constructor. The scope metadata is empty, so the binding is
 * unscoped and each injection gets its own instance.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.PlaybackControls;
import app.services.ConsentState;
import app.services.FeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportUseCaseFactory implements Factory<ComScoreUseCase> {
  /**
   * Supplies the PlaybackControls, which is passed first.
   */
  public final Provider<PlaybackControls> reporterProvider;

  public final Provider<ConsentState> repositoryProvider;

  /**
   * Supplies the FeatureFlags, which is passed as the third argument.
   */
  public final Provider<FeatureFlags> clockProvider;

  public ReportUseCaseFactory(Provider<PlaybackControls> reporterProvider,
      Provider<ConsentState> repositoryProvider, Provider<FeatureFlags> clockProvider) {
    this.reporterProvider = reporterProvider;
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ComScoreUseCase get() {
    return newInstance(reporterProvider.get(), repositoryProvider.get(), clockProvider.get());
  }

  public static ReportUseCaseFactory create(Provider<PlaybackControls> reporterProvider,
      Provider<ConsentState> repositoryProvider, Provider<FeatureFlags> clockProvider) {
    return new ReportUseCaseFactory(reporterProvider, repositoryProvider, clockProvider);
  }

  /**
   * The parameters keep their Provider-style names but hold resolved values, in the constructor's
   * order.
   */
  public static ComScoreUseCase newInstance(PlaybackControls reporterProvider,
      ConsentState repositoryProvider, FeatureFlags clockProvider) {
    return new ComScoreUseCase(reporterProvider, repositoryProvider, clockProvider);
  }
}
