/*
 * Supplies AnalyticsPageParamsUseCase objects to Dagger from an AnalyticsHelper. The helper stays
 * behind its provider until get() runs, and get() forwards it to newInstance(), the plain
 * constructor route.
 */
package com.velvatix.mobile.core.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import settings.AnalyticsHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SingleArgUseCaseFactory implements Factory<AnalyticsPageParamsUseCase> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public SingleArgUseCaseFactory(Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AnalyticsPageParamsUseCase get() {
    // Returns a new use case per call; whether the helper inside is shared depends on the provider
    // given to the constructor.
    return newInstance(analyticsHelperProvider.get());
  }

  public static SingleArgUseCaseFactory create(Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new SingleArgUseCaseFactory(analyticsHelperProvider);
  }

  public static AnalyticsPageParamsUseCase newInstance(AnalyticsHelper analyticsHelper) {
    return new AnalyticsPageParamsUseCase(analyticsHelper);
  }
}
