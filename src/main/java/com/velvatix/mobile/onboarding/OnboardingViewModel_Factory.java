package com.velvatix.mobile.onboarding;

import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.velvatix.mobile.core.onboarding.OnboardingPreferencesDataSource;
import com.velvatix.mobile.core.onboarding.OnboardingScreenMapper;
import settings.PageAnalytics;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  /**
   * Providers are matched to the view model by constructor position and type. The field names do
   * not decide the wiring.
   */
  public final Provider<OnboardingPreferencesDataSource> repositoryProvider;

  public final Provider<OnboardingScreenMapper> stateStoreProvider;

  public final Provider<AnalyticsPageParamsUseCase> onboardingUseCaseProvider;

  public final Provider<WelredorEventUseCase> preferencesUseCaseProvider;

  public final Provider<AnalyticsTrackingUseCase> trackingUseCaseProvider;

  public final Provider<PageAnalytics> trackerProvider;

  public OnboardingViewModel_Factory(Provider<OnboardingPreferencesDataSource> repositoryProvider,
      Provider<OnboardingScreenMapper> stateStoreProvider,
      Provider<AnalyticsPageParamsUseCase> onboardingUseCaseProvider,
      Provider<WelredorEventUseCase> preferencesUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> trackingUseCaseProvider,
      Provider<PageAnalytics> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.stateStoreProvider = stateStoreProvider;
    this.onboardingUseCaseProvider = onboardingUseCaseProvider;
    this.preferencesUseCaseProvider = preferencesUseCaseProvider;
    this.trackingUseCaseProvider = trackingUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Each call builds a new OnboardingViewModel. It calls every provider exactly once, in
    // parameter order.
    return newInstance(repositoryProvider.get(), stateStoreProvider.get(), onboardingUseCaseProvider.get(), preferencesUseCaseProvider.get(), trackingUseCaseProvider.get(), trackerProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get() runs.
   */
  public static OnboardingViewModel_Factory create(
      Provider<OnboardingPreferencesDataSource> repositoryProvider,
      Provider<OnboardingScreenMapper> stateStoreProvider,
      Provider<AnalyticsPageParamsUseCase> onboardingUseCaseProvider,
      Provider<WelredorEventUseCase> preferencesUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> trackingUseCaseProvider,
      Provider<PageAnalytics> trackerProvider) {
    return new OnboardingViewModel_Factory(repositoryProvider, stateStoreProvider, onboardingUseCaseProvider, preferencesUseCaseProvider, trackingUseCaseProvider, trackerProvider);
  }

  /**
   * Argument order must follow OnboardingViewModel's constructor. Callers can use this to pass
   * instances directly and skip the providers.
   */
  public static OnboardingViewModel newInstance(OnboardingPreferencesDataSource repository,
      OnboardingScreenMapper stateStore, AnalyticsPageParamsUseCase onboardingUseCase,
      WelredorEventUseCase preferencesUseCase, AnalyticsTrackingUseCase trackingUseCase,
      PageAnalytics tracker) {
    return new OnboardingViewModel(repository, stateStore, onboardingUseCase, preferencesUseCase, trackingUseCase, tracker);
  }
}
