/*
 * Builds PushNotificationsViewModel from four dependencies: the page-tracking-map use case,
 * analytics tracking, the brand mapper and WelredorPageTrackUseCase. The constructor stores one
 * Provider for each. get() resolves them in field order and hands them to newInstance(), which
 * calls the view model constructor. The scope metadata is empty and get() caches nothing, so each
 * call yields a new view model.
 */
package com.zensario.tsliveen.ui.pushnotifications;

import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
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
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class PushNotificationsViewModel_Factory implements Factory<PushNotificationsViewModel> {
  // The page-tracking provider comes first here, matching the first parameter of the view model
  // constructor.
  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  public PushNotificationsViewModel_Factory(
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider) {
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
  }

  @Override
  public PushNotificationsViewModel get() {
    // Each provider is asked once per view model. If one throws, the later providers are not
    // called and no instance is created.
    return newInstance(getPageTrackingMapProvider.get(), analyticsTrackingUseCaseProvider.get(), brandMapperProvider.get(), welredorPageTrackUseCaseProvider.get());
  }

  // Wraps the four providers without resolving any of them.
  public static PushNotificationsViewModel_Factory create(
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider) {
    return new PushNotificationsViewModel_Factory(getPageTrackingMapProvider, analyticsTrackingUseCaseProvider, brandMapperProvider, welredorPageTrackUseCaseProvider);
  }

  // Builds the view model from already-resolved values. Unlike the popup view model, there is no
  // user preferences repository, and the argument order starts with the page-tracking use case.
  public static PushNotificationsViewModel newInstance(
      GetPageTrackingMapUseCase getPageTrackingMapUseCase,
      AnalyticsTrackingUseCase analyticsTrackingUseCase, BrandMapper brandMapper,
      WelredorPageTrackUseCase welredorPageTrackUseCase) {
    return new PushNotificationsViewModel(getPageTrackingMapUseCase, analyticsTrackingUseCase, brandMapper, welredorPageTrackUseCase);
  }
}
