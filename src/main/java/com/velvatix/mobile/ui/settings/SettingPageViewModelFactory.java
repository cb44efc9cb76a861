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

/**
 * Builds SettingPageViewModel from twelve providers. Every get() resolves each provider once and
 * returns a fresh view model.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingPageViewModelFactory implements Factory<SettingPageViewModel> {
  public final Provider<AuthConfig> settingsRepositoryProvider;

  public final Provider<SessionStorage> settingsPreferencesProvider;

  public final Provider<GetGoogleAdId> settingsUseCaseProvider;

  public final Provider<AnalyticsHelper> settingsSyncUseCaseProvider;

  public final Provider<UserPreferences> viewStateHolderProvider;

  public final Provider<UserProfileRepository> settingsStorageProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  /**
   * Analytics page parameters, tracking, the event use case and page analytics arrive as four
   * separate providers. Each is resolved independently.
   */
  public final Provider<AnalyticsPageParamsUseCase> syncUseCaseProvider;

  public final Provider<WelredorEventUseCase> commonUseCaseProvider;

  public final Provider<PageAnalytics> filterUseCaseProvider;

  public final Provider<AuthenticationUrls> settingsMapperProvider;

  public final Provider<FeatureFlags> settingsNavigatorProvider;

  /**
   * Field names do not match the types they hold, so only position and type decide the wiring.
   * Keep the same order in the constructor, create and newInstance.
   */
  public SettingPageViewModelFactory(Provider<AuthConfig> settingsRepositoryProvider,
      Provider<SessionStorage> settingsPreferencesProvider,
      Provider<GetGoogleAdId> settingsUseCaseProvider,
      Provider<AnalyticsHelper> settingsSyncUseCaseProvider,
      Provider<UserPreferences> viewStateHolderProvider,
      Provider<UserProfileRepository> settingsStorageProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> syncUseCaseProvider,
      Provider<WelredorEventUseCase> commonUseCaseProvider,
      Provider<PageAnalytics> filterUseCaseProvider,
      Provider<AuthenticationUrls> settingsMapperProvider,
      Provider<FeatureFlags> settingsNavigatorProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.settingsPreferencesProvider = settingsPreferencesProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.settingsSyncUseCaseProvider = settingsSyncUseCaseProvider;
    this.viewStateHolderProvider = viewStateHolderProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.syncUseCaseProvider = syncUseCaseProvider;
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
    this.settingsMapperProvider = settingsMapperProvider;
    this.settingsNavigatorProvider = settingsNavigatorProvider;
  }

  @Override
  public SettingPageViewModel get() {
    // Providers are read in constructor order. All twelve types are distinct, so a misordered
    // argument fails to compile instead of passing the wrong object.
    return newInstance(settingsRepositoryProvider.get(), settingsPreferencesProvider.get(), settingsUseCaseProvider.get(), settingsSyncUseCaseProvider.get(), viewStateHolderProvider.get(), settingsStorageProvider.get(), analyticsTrackingUseCaseProvider.get(), syncUseCaseProvider.get(), commonUseCaseProvider.get(), filterUseCaseProvider.get(), settingsMapperProvider.get(), settingsNavigatorProvider.get());
  }

  /**
   * Stores the providers without calling them. Resolution is deferred until get().
   */
  public static SettingPageViewModelFactory create(
      Provider<AuthConfig> settingsRepositoryProvider,
      Provider<SessionStorage> settingsPreferencesProvider,
      Provider<GetGoogleAdId> settingsUseCaseProvider,
      Provider<AnalyticsHelper> settingsSyncUseCaseProvider,
      Provider<UserPreferences> viewStateHolderProvider,
      Provider<UserProfileRepository> settingsStorageProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> syncUseCaseProvider,
      Provider<WelredorEventUseCase> commonUseCaseProvider,
      Provider<PageAnalytics> filterUseCaseProvider,
      Provider<AuthenticationUrls> settingsMapperProvider,
      Provider<FeatureFlags> settingsNavigatorProvider) {
    return new SettingPageViewModelFactory(settingsRepositoryProvider, settingsPreferencesProvider, settingsUseCaseProvider, settingsSyncUseCaseProvider, viewStateHolderProvider, settingsStorageProvider, analyticsTrackingUseCaseProvider, syncUseCaseProvider, commonUseCaseProvider, filterUseCaseProvider, settingsMapperProvider, settingsNavigatorProvider);
  }

  /**
   * Constructs from dependencies that are already resolved. The argument order must match
   * SettingPageViewModel's constructor.
   */
  public static SettingPageViewModel newInstance(AuthConfig settingsRepository,
      SessionStorage settingsPreferences, GetGoogleAdId settingsUseCase,
      AnalyticsHelper settingsSyncUseCase, UserPreferences viewStateHolder,
      UserProfileRepository settingsStorage,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      AnalyticsPageParamsUseCase syncUseCase, WelredorEventUseCase commonUseCase,
      PageAnalytics filterUseCase, AuthenticationUrls settingsMapper,
      FeatureFlags settingsNavigator) {
    return new SettingPageViewModel(settingsRepository, settingsPreferences, settingsUseCase, settingsSyncUseCase, viewStateHolder, settingsStorage, analyticsTrackingUseCase, syncUseCase, commonUseCase, filterUseCase, settingsMapper, settingsNavigator);
  }
}
