/*
 * Builds ErrorScreenViewModel instances from four providers: analytics tracking, page analytics,
 * page params and an event use case. get draws one value from each provider in constructor order
 * and passes them to newInstance, which calls the constructor. create and newInstance are static
 * entry points, one to build the factory from providers and one to construct with values already
 * in hand.
 */
package com.velvatix.mobile.ui.errorscreen;

import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.PageAnalytics;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessageOverlayViewModel_Factory implements Factory<ErrorScreenViewModel> {
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<PageAnalytics> pageAnalyticsProvider;

  /**
   * Despite its name, this provider supplies the AnalyticsPageParamsUseCase, which becomes the
   * constructor's third argument.
   */
  public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;

  public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

  public MessageOverlayViewModel_Factory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider) {
    // The providers are only stored here. A null provider is not detected until get calls it.
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
  }

  /**
   * Each call resolves all four providers again and returns a new ViewModel, so the factory itself
   * holds no instance.
   */
  @Override
  public ErrorScreenViewModel get() {
    // Argument order must match ErrorScreenViewModel's constructor: tracking, page analytics, page params, then event
    // use case.
    return newInstance(analyticsTrackingUseCaseProvider.get(), pageAnalyticsProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get());
  }

  public static MessageOverlayViewModel_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider) {
    // Returns a new factory on every call. Unlike the key-value factory, no instance is shared.
    return new MessageOverlayViewModel_Factory(analyticsTrackingUseCaseProvider, pageAnalyticsProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider);
  }

  /**
   * Builds an ErrorScreenViewModel straight from ready values, with no providers involved.
   */
  public static ErrorScreenViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase, PageAnalytics pageAnalytics,
      AnalyticsPageParamsUseCase getPageTrackingMap,
      WelredorEventUseCase welredorPageTrackUseCase) {
    return new ErrorScreenViewModel(analyticsTrackingUseCase, pageAnalytics, getPageTrackingMap, welredorPageTrackUseCase);
  }
}
