/*
 * Builds PushNotificationsPopupViewModel from five dependencies: analytics tracking, the brand
 * mapper, the page-tracking-map use case, WelredorPageTrackUseCase and the user preferences
 * repository. The factory keeps only one Provider for each dependency. get() resolves them and
 * passes them through newInstance() to the view model constructor. The scope and qualifier
 * metadata are empty, so nothing here is cached or qualified, and every get() builds a fresh view
 * model.
 */
package com.zensario.tsliveen.ui.pushnotifications;

import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;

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
public final class PushNotificationsPopupViewModel_Factory implements Factory<PushNotificationsPopupViewModel> {
  // The factory holds providers rather than values, so no dependency is resolved until a view
  // model is requested.
  private final Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  // This is the one dependency this view model takes that PushNotificationsViewModel_Factory does
  // not.
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public PushNotificationsPopupViewModel_Factory(
      Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public PushNotificationsPopupViewModel get() {
    // Resolves in this order: analytics, brand mapper, page tracking map,
    // WelredorPageTrackUseCase, then preferences. If one provider throws, the later ones are never
    // called and no view model is made.
    return newInstance(analyticsUseCaseProvider.get(), brandMapperProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), userPreferencesRepositoryProvider.get());
  }

  // Only stores the five providers. No dependency is resolved here.
  public static PushNotificationsPopupViewModel_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new PushNotificationsPopupViewModel_Factory(analyticsUseCaseProvider, brandMapperProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, userPreferencesRepositoryProvider);
  }

  // Argument order differs from PushNotificationsViewModel_Factory.newInstance, which takes the
  // page-tracking use case first. Positions must not be copied between the two.
  public static PushNotificationsPopupViewModel newInstance(
      AnalyticsTrackingUseCase analyticsUseCase, BrandMapper brandMapper,
      GetPageTrackingMapUseCase getPageTrackingMap,
      WelredorPageTrackUseCase welredorPageTrackUseCase,
      UserPreferencesRepository userPreferencesRepository) {
    return new PushNotificationsPopupViewModel(analyticsUseCase, brandMapper, getPageTrackingMap, welredorPageTrackUseCase, userPreferencesRepository);
  }
}
