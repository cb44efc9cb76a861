/*
 * Builds SettingPageViewModel instances for Dagger from fifteen dependencies, each held as a
 * Provider. The constructor and the static create only store the providers and resolve none of
 * them. Each call to get pulls a value from every provider in a fixed order and passes the values
 * to newInstance, which calls the view-model constructor directly. The factory keeps no view model
 * between calls. Whether the dependencies are shared or fresh objects depends on how each Provider
 * is bound.
 */
package com.zensario.tsliveen.ui.settings;

import com.tealium.library.Tealium;
import com.wd.mobile.core.domain.aaid.usecase.GoogleAdvertisementIdUseCase;
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.analytics.repository.AnalyticsRepository;
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig;
import com.wd.mobile.core.domain.authUrls.AuthenticationUrls;
import com.wd.mobile.core.domain.authentication.CredentialsRepository;
import com.wd.mobile.core.domain.authentication.models.AuthConfig;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.common.ConfigRepository;
import com.wd.mobile.core.domain.deviceInfo.repository.DeviceInfoRepository;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;
import com.wd.mobile.core.domain.user.repository.UserProfileRepository;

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
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class SettingPageViewModel_Factory implements Factory<SettingPageViewModel> {
  // There is one Provider for each constructor argument of SettingPageViewModel. The fields are
  // final and set once, and they are declared in the same order as the arguments newInstance
  // passes on.
  private final Provider<Tealium> tealiumProvider;

  private final Provider<AuthConfig> authConfigProvider;

  private final Provider<CredentialsRepository> credentialsRepositoryProvider;

  private final Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AuthenticationUrls> authenticationUrlsProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  // Stores each provider without calling get and without checking for null, so a null provider
  // only fails later, when get dereferences it.
  public SettingPageViewModel_Factory(Provider<Tealium> tealiumProvider,
      Provider<AuthConfig> authConfigProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider, Provider<ConfigRepository> configRepositoryProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider,
      Provider<FeatureConfig> featureConfigProvider) {
    this.tealiumProvider = tealiumProvider;
    this.authConfigProvider = authConfigProvider;
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    this.googleAdvertisementIdUseCaseProvider = googleAdvertisementIdUseCaseProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.authenticationUrlsProvider = authenticationUrlsProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public SettingPageViewModel get() {
    // Providers are read left to right in the view-model constructor's parameter order, and each
    // call builds a new SettingPageViewModel. This method never reuses an earlier instance, so
    // keeping one per screen is up to the caller that holds the result.
    return newInstance(tealiumProvider.get(), authConfigProvider.get(), credentialsRepositoryProvider.get(), googleAdvertisementIdUseCaseProvider.get(), analyticsRepositoryProvider.get(), deviceInfoRepositoryProvider.get(), userPreferencesRepositoryProvider.get(), userProfileRepositoryProvider.get(), analyticsTrackingUseCaseProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), brandMapperProvider.get(), configRepositoryProvider.get(), authenticationUrlsProvider.get(), featureConfigProvider.get());
  }

  // Does the same as calling the constructor, and each call makes a new factory. The factory for
  // KeyModule's provide works differently: its create always returns one shared instance.
  public static SettingPageViewModel_Factory create(Provider<Tealium> tealiumProvider,
      Provider<AuthConfig> authConfigProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider, Provider<ConfigRepository> configRepositoryProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider,
      Provider<FeatureConfig> featureConfigProvider) {
    return new SettingPageViewModel_Factory(tealiumProvider, authConfigProvider, credentialsRepositoryProvider, googleAdvertisementIdUseCaseProvider, analyticsRepositoryProvider, deviceInfoRepositoryProvider, userPreferencesRepositoryProvider, userProfileRepositoryProvider, analyticsTrackingUseCaseProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, brandMapperProvider, configRepositoryProvider, authenticationUrlsProvider, featureConfigProvider);
  }

  // Lets callers that already hold the dependency objects build the view model directly, without
  // going through any Provider. All fifteen arguments are forwarded unchanged and in the same
  // order.
  public static SettingPageViewModel newInstance(Tealium tealium, AuthConfig authConfig,
      CredentialsRepository credentialsRepository,
      GoogleAdvertisementIdUseCase googleAdvertisementIdUseCase,
      AnalyticsRepository analyticsRepository, DeviceInfoRepository deviceInfoRepository,
      UserPreferencesRepository userPreferencesRepository,
      UserProfileRepository userProfileRepository,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      GetPageTrackingMapUseCase getPageTrackingMapUseCase,
      WelredorPageTrackUseCase welredorPageTrackUseCase, BrandMapper brandMapper,
      ConfigRepository configRepository, AuthenticationUrls authenticationUrls,
      FeatureConfig featureConfig) {
    // Nothing is checked here; any rules on the arguments are left to the SettingPageViewModel
    // constructor.
    return new SettingPageViewModel(tealium, authConfig, credentialsRepository, googleAdvertisementIdUseCase, analyticsRepository, deviceInfoRepository, userPreferencesRepository, userProfileRepository, analyticsTrackingUseCase, getPageTrackingMapUseCase, welredorPageTrackUseCase, brandMapper, configRepository, authenticationUrls, featureConfig);
  }
}
