/*
 * Builds OnboardingViewModel instances from six dependency providers captured at construction. get
 * resolves every provider in constructor order and passes the values to newInstance, which calls
 * the constructor directly. create is the static way to build the factory itself. Nothing is
 * cached, so each get yields a new ViewModel.
 */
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
  public final Provider<OnboardingPreferencesDataSource> onboardingPreferencesDataSourceProvider;

  /**
   * This provider yields the OnboardingScreenMapper that the ViewModel constructor takes as its
   * second argument.
   */
  public final Provider<OnboardingScreenMapper> onboardingAssetsProviderProvider;

  /**
   * Supplies the AnalyticsPageParamsUseCase, the third constructor argument.
   */
  public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;

  /**
   * Supplies the WelredorEventUseCase, the fourth constructor argument.
   */
  public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

  public final Provider<AnalyticsTrackingUseCase> trackingUseCaseProvider;

  public final Provider<PageAnalytics> pageAnalyticsProvider;

  public OnboardingViewModel_Factory(Provider<OnboardingPreferencesDataSource> onboardingPreferencesDataSourceProvider,
      Provider<OnboardingScreenMapper> onboardingAssetsProviderProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> trackingUseCaseProvider,
      Provider<PageAnalytics> pageAnalyticsProvider) {
    this.onboardingPreferencesDataSourceProvider = onboardingPreferencesDataSourceProvider;
    this.onboardingAssetsProviderProvider = onboardingAssetsProviderProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.trackingUseCaseProvider = trackingUseCaseProvider;
    this.pageAnalyticsProvider = pageAnalyticsProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // The six values are fetched and passed in the exact parameter order of newInstance, so
    // reordering constructor parameters means changing this call too. A provider that throws
    // aborts the whole build.
    return newInstance(onboardingPreferencesDataSourceProvider.get(), onboardingAssetsProviderProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), trackingUseCaseProvider.get(), pageAnalyticsProvider.get());
  }

  /**
   * Static counterpart of the constructor; each call makes a new factory holding the given
   * providers.
   */
  public static OnboardingViewModel_Factory create(
      Provider<OnboardingPreferencesDataSource> onboardingPreferencesDataSourceProvider,
      Provider<OnboardingScreenMapper> onboardingAssetsProviderProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> trackingUseCaseProvider,
      Provider<PageAnalytics> pageAnalyticsProvider) {
    return new OnboardingViewModel_Factory(onboardingPreferencesDataSourceProvider, onboardingAssetsProviderProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, trackingUseCaseProvider, pageAnalyticsProvider);
  }

  /**
   * Builds one ViewModel from dependencies that are already resolved, without touching any
   * provider.
   */
  public static OnboardingViewModel newInstance(OnboardingPreferencesDataSource onboardingPreferencesDataSource,
      OnboardingScreenMapper onboardingAssetsProvider, AnalyticsPageParamsUseCase getPageTrackingMap,
      WelredorEventUseCase welredorPageTrackUseCase, AnalyticsTrackingUseCase trackingUseCase,
      PageAnalytics pageAnalytics) {
    return new OnboardingViewModel(onboardingPreferencesDataSource, onboardingAssetsProvider, getPageTrackingMap, welredorPageTrackUseCase, trackingUseCase, pageAnalytics);
  }
}
