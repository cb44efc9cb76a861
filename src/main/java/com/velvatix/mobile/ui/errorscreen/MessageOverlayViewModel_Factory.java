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

  /**
   * The constructor's argument order, not the field names, decides where each value goes. This one
   * is passed second, as a PageAnalytics.
   */
  public final Provider<PageAnalytics> errorMessageRepositoryProvider;

  public final Provider<AnalyticsPageParamsUseCase> errorMessageUseCaseProvider;

  public final Provider<WelredorEventUseCase> overlayDismissUseCaseProvider;

  public MessageOverlayViewModel_Factory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<PageAnalytics> errorMessageRepositoryProvider,
      Provider<AnalyticsPageParamsUseCase> errorMessageUseCaseProvider,
      Provider<WelredorEventUseCase> overlayDismissUseCaseProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.errorMessageRepositoryProvider = errorMessageRepositoryProvider;
    this.errorMessageUseCaseProvider = errorMessageUseCaseProvider;
    this.overlayDismissUseCaseProvider = overlayDismissUseCaseProvider;
  }

  @Override
  public ErrorScreenViewModel get() {
    // Argument order must match ErrorScreenViewModel's constructor: tracking, page analytics, page params, then event
    // use case.
    return newInstance(analyticsTrackingUseCaseProvider.get(), errorMessageRepositoryProvider.get(), errorMessageUseCaseProvider.get(), overlayDismissUseCaseProvider.get());
  }

  public static MessageOverlayViewModel_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<PageAnalytics> errorMessageRepositoryProvider,
      Provider<AnalyticsPageParamsUseCase> errorMessageUseCaseProvider,
      Provider<WelredorEventUseCase> overlayDismissUseCaseProvider) {
    return new MessageOverlayViewModel_Factory(analyticsTrackingUseCaseProvider, errorMessageRepositoryProvider, errorMessageUseCaseProvider, overlayDismissUseCaseProvider);
  }

  /**
   * Builds an ErrorScreenViewModel straight from ready values, with no providers involved.
   */
  public static ErrorScreenViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase, PageAnalytics errorMessageRepository,
      AnalyticsPageParamsUseCase errorMessageUseCase,
      WelredorEventUseCase overlayDismissUseCase) {
    return new ErrorScreenViewModel(analyticsTrackingUseCase, errorMessageRepository, errorMessageUseCase, overlayDismissUseCase);
  }
}
