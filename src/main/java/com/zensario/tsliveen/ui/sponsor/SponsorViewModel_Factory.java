/*
 * Builds SponsorViewModel instances for Dagger: the constructor stores one Provider per
 * dependency, and get() resolves all six and passes them to newInstance, which calls the
 * SponsorViewModel constructor. create() wraps the providers in a new factory, and newInstance can
 * be called directly when the dependencies are already in hand.
 */
package com.zensario.tsliveen.ui.sponsor;

import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig;
import com.wd.mobile.core.domain.authentication.CredentialsRepository;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SponsorViewModel_Factory implements Factory<SponsorViewModel> {
  // Each Provider is resolved only inside get(), so its dependency is fetched each time a view
  // model is built rather than when the factory is built.
  private final Provider<CredentialsRepository> credentialsRepositoryProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  public SponsorViewModel_Factory(Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<FeatureConfig> featureConfigProvider) {
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  // Every call returns a new SponsorViewModel; whether the six dependencies are shared between
  // calls depends on how each is bound, since this factory carries no scope (empty ScopeMetadata).
  @Override
  public SponsorViewModel get() {
    // Providers are resolved left to right in the constructor's parameter order, so a dependency
    // whose get() throws stops construction before the later providers are touched.
    return newInstance(credentialsRepositoryProvider.get(), brandMapperProvider.get(), analyticsUseCaseProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), featureConfigProvider.get());
  }

  // Returns a fresh factory on each call, unlike the factories with no inputs, which share one
  // instance.
  public static SponsorViewModel_Factory create(
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<FeatureConfig> featureConfigProvider) {
    return new SponsorViewModel_Factory(credentialsRepositoryProvider, brandMapperProvider, analyticsUseCaseProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, featureConfigProvider);
  }

  // Takes already-resolved dependencies and performs no null checks before passing them on.
  public static SponsorViewModel newInstance(CredentialsRepository credentialsRepository,
      BrandMapper brandMapper, AnalyticsTrackingUseCase analyticsUseCase,
      GetPageTrackingMapUseCase getPageTrackingMapUseCase,
      WelredorPageTrackUseCase welredorPageTrackUseCase, FeatureConfig featureConfig) {
    return new SponsorViewModel(credentialsRepository, brandMapper, analyticsUseCase, getPageTrackingMapUseCase, welredorPageTrackUseCase, featureConfig);
  }
}
