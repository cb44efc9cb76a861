/*
 * Builds SettingPageViewModel instances for the dependency graph from twelve providers stored in
 * fields. create returns a new factory over those providers. get reads one value from each
 * provider in order and hands them to newInstance, which passes them positionally to the view
 * model constructor. Since wiring depends on position and type alone, reordering one parameter
 * list without the others would misroute arguments of matching types.
 */
package com.velvatix.mobile.ui.settings;

import app.auth.AuthConfig;
import app.auth.AuthenticationUrls;
import app.services.FeatureFlags;

import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import storage.SessionStorage;
import storage.UserProfileRepository;

import session.UserPreferences;

import settings.AnalyticsHelper;
import settings.GetGoogleAdId;
import settings.PageAnalytics;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingPageViewModelFactory implements Factory<SettingPageViewModel> {
  /**
   * First in each parameter list; supplies the AuthConfig argument.
   */
  public final Provider<AuthConfig> authConfigProvider;

  public final Provider<SessionStorage> sessionStorageProvider;

  /**
   * Supplies the GetGoogleAdId as the third argument.
   */
  public final Provider<GetGoogleAdId> getGoogleAdIdProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  /**
   * Eighth argument, an AnalyticsPageParamsUseCase.
   */
  public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;

  /**
   * Ninth argument, the WelredorEventUseCase.
   */
  public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

  public final Provider<PageAnalytics> pageAnalyticsProvider;

  /**
   * Eleventh argument, the AuthenticationUrls.
   */
  public final Provider<AuthenticationUrls> authenticationUrlsProvider;

  /**
   * Under this name it holds a FeatureFlags provider, whose value is the twelfth and last
   * argument.
   */
  public final Provider<FeatureFlags> featureConfigProvider;

  /**
   * Keep the same order in the constructor, create and newInstance.
   */
  public SettingPageViewModelFactory(Provider<AuthConfig> authConfigProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<GetGoogleAdId> getGoogleAdIdProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider,
      Provider<FeatureFlags> featureConfigProvider) {
    // Stores the providers as given, with no null checks and no calls. Values are only drawn in
    // get.
    this.authConfigProvider = authConfigProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.getGoogleAdIdProvider = getGoogleAdIdProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.authenticationUrlsProvider = authenticationUrlsProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public SettingPageViewModel get() {
    // Calls all twelve providers in argument order and returns a newly built view model each time.
    // Sharing of dependencies across calls is decided by the providers. An exception from any
    // provider stops construction after the earlier ones have run.
    return newInstance(authConfigProvider.get(), sessionStorageProvider.get(), getGoogleAdIdProvider.get(), analyticsHelperProvider.get(), userPreferencesProvider.get(), userProfileRepositoryProvider.get(), analyticsTrackingUseCaseProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), pageAnalyticsProvider.get(), authenticationUrlsProvider.get(), featureConfigProvider.get());
  }

  /**
   * Creates a fresh factory per call; no shared instance is kept.
   */
  public static SettingPageViewModelFactory create(
      Provider<AuthConfig> authConfigProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<GetGoogleAdId> getGoogleAdIdProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider,
      Provider<FeatureFlags> featureConfigProvider) {
    return new SettingPageViewModelFactory(authConfigProvider, sessionStorageProvider, getGoogleAdIdProvider, analyticsHelperProvider, userPreferencesProvider, userProfileRepositoryProvider, analyticsTrackingUseCaseProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, pageAnalyticsProvider, authenticationUrlsProvider, featureConfigProvider);
  }

  /**
   * Forwards its arguments unchanged to the constructor. It allows building the view model from
   * plain values with no providers involved.
   */
  public static SettingPageViewModel newInstance(AuthConfig authConfig,
      SessionStorage sessionStorage, GetGoogleAdId getGoogleAdId,
      AnalyticsHelper analyticsHelper, UserPreferences userPreferences,
      UserProfileRepository userProfileRepository,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      AnalyticsPageParamsUseCase getPageTrackingMap, WelredorEventUseCase welredorPageTrackUseCase,
      PageAnalytics pageAnalytics, AuthenticationUrls authenticationUrls,
      FeatureFlags featureConfig) {
    return new SettingPageViewModel(authConfig, sessionStorage, getGoogleAdId, analyticsHelper, userPreferences, userProfileRepository, analyticsTrackingUseCase, getPageTrackingMap, welredorPageTrackUseCase, pageAnalytics, authenticationUrls, featureConfig);
  }
}
