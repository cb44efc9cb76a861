/*
 * Builds PlayerBrightcoveViewModel instances from eleven injected providers. They cover analytics
 * tracking, a Welredor event use case, the media tracker, page parameters, network backoff, stream
 * lookup, consent, preferences, the ad id, feature flags and page analytics. The constructor and
 * create() only store the providers. get() then draws one value from each, in field order, and
 * passes them by position to newInstance, which calls the view model constructor. Nothing is
 * cached, so each get() call returns a new view model.
 */
package com.velvatix.mobile.ui.brightcove;

import com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamRepository;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.NetworkBackoffUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;

import app.services.ConsentState;
import app.services.FeatureFlags;
import session.UserPreferences;
import settings.GetGoogleAdId;
import settings.PageAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty scope and qualifier metadata mean the binding is unscoped and none of its inputs is
 * qualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayerBrightcoveViewModelFactory implements Factory<PlayerBrightcoveViewModel> {
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

  /**
   * Supplies BrightcoveMediaTracker despite the videoMapper name. PlayerHelperFactory in this
   * package can build that type with no inputs.
   */
  public final Provider<BrightcoveMediaTracker> videoMapperProvider;

  public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;

  /**
   * Named for network status but typed NetworkBackoffUseCase. Likewise, getPageTrackingMapProvider
   * supplies AnalyticsPageParamsUseCase and consentInfoProviderProvider supplies ConsentState.
   */
  public final Provider<NetworkBackoffUseCase> mobileNetworkStatusProvider;

  public final Provider<SimpleStreamRepository> simpleStreamProvider;

  public final Provider<ConsentState> consentInfoProviderProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<GetGoogleAdId> getGoogleAdIdProvider;

  public final Provider<FeatureFlags> featureConfigProvider;

  public final Provider<PageAnalytics> pageAnalyticsProvider;

  /**
   * Stores the providers only; their order must match get(), create() and newInstance.
   */
  public PlayerBrightcoveViewModelFactory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<BrightcoveMediaTracker> videoMapperProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<NetworkBackoffUseCase> mobileNetworkStatusProvider,
      Provider<SimpleStreamRepository> simpleStreamProvider,
      Provider<ConsentState> consentInfoProviderProvider, Provider<UserPreferences> userPreferencesProvider,
      Provider<GetGoogleAdId> getGoogleAdIdProvider, Provider<FeatureFlags> featureConfigProvider,
      Provider<PageAnalytics> pageAnalyticsProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.videoMapperProvider = videoMapperProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.mobileNetworkStatusProvider = mobileNetworkStatusProvider;
    this.simpleStreamProvider = simpleStreamProvider;
    this.consentInfoProviderProvider = consentInfoProviderProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.getGoogleAdIdProvider = getGoogleAdIdProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.pageAnalyticsProvider = pageAnalyticsProvider;
  }

  @Override
  public PlayerBrightcoveViewModel get() {
    // All eleven providers are queried before the view model constructor runs. A provider that
    // throws therefore stops construction, and no view model is returned.
    return newInstance(analyticsTrackingUseCaseProvider.get(), welredorPageTrackUseCaseProvider.get(), videoMapperProvider.get(), getPageTrackingMapProvider.get(), mobileNetworkStatusProvider.get(), simpleStreamProvider.get(), consentInfoProviderProvider.get(), userPreferencesProvider.get(), getGoogleAdIdProvider.get(), featureConfigProvider.get(), pageAnalyticsProvider.get());
  }

  /**
   * Returns a new factory each time, just as calling the constructor would.
   */
  public static PlayerBrightcoveViewModelFactory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<BrightcoveMediaTracker> videoMapperProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<NetworkBackoffUseCase> mobileNetworkStatusProvider,
      Provider<SimpleStreamRepository> simpleStreamProvider,
      Provider<ConsentState> consentInfoProviderProvider, Provider<UserPreferences> userPreferencesProvider,
      Provider<GetGoogleAdId> getGoogleAdIdProvider, Provider<FeatureFlags> featureConfigProvider,
      Provider<PageAnalytics> pageAnalyticsProvider) {
    return new PlayerBrightcoveViewModelFactory(analyticsTrackingUseCaseProvider, welredorPageTrackUseCaseProvider, videoMapperProvider, getPageTrackingMapProvider, mobileNetworkStatusProvider, simpleStreamProvider, consentInfoProviderProvider, userPreferencesProvider, getGoogleAdIdProvider, featureConfigProvider, pageAnalyticsProvider);
  }

  /**
   * The path get() uses to build the view model. The welredorEventUseCase parameter receives the
   * value from welredorPageTrackUseCaseProvider, and the argument order must track the
   * PlayerBrightcoveViewModel constructor.
   */
  public static PlayerBrightcoveViewModel newInstance(AnalyticsTrackingUseCase analyticsTrackingUseCase,
      WelredorEventUseCase welredorEventUseCase, BrightcoveMediaTracker videoMapper,
      AnalyticsPageParamsUseCase getPageTrackingMap, NetworkBackoffUseCase mobileNetworkStatus,
      SimpleStreamRepository simpleStream, ConsentState consentInfoProvider, UserPreferences userPreferences,
      GetGoogleAdId getGoogleAdId, FeatureFlags featureConfig, PageAnalytics pageAnalytics) {
    return new PlayerBrightcoveViewModel(analyticsTrackingUseCase, welredorEventUseCase, videoMapper, getPageTrackingMap, mobileNetworkStatus, simpleStream, consentInfoProvider, userPreferences, getGoogleAdId, featureConfig, pageAnalytics);
  }
}
