/*
 * Builds AuthenticationViewModel from nineteen dependencies: use cases, repositories,
 * configuration objects, an encoder and a Tealium instance. The constructor, reached directly or
 * through create, stores one provider per dependency. get asks every provider for a value and
 * passes all of them, by position, to newInstance, which calls the view-model constructor. The
 * factory caches nothing and newInstance always calls new, so every get constructs a separate view
 * model from freshly requested dependencies.
 */
package com.zensario.tsliveen.auth.presentation;

import com.zensario.tsliveen.auth.UserDetailsEncoder;
import com.zensario.tsliveen.auth.use_cases.SuccessfulRegistrationAnalyticsUseCase;
import com.zensario.tsliveen.welredor.WelredorUseCase;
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
import com.wd.mobile.core.domain.common.IsOver24HoursUseCase;
import com.wd.mobile.core.domain.norrilor.repository.NorrilorRepository;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;
import com.wd.mobile.core.domain.user.repository.ProfileRepository;
import com.wd.mobile.core.domain.user.repository.UserProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope and qualifier metadata mean every dependency here is matched by type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthenticationViewModel_Factory implements Factory<AuthenticationViewModel> {
  private final Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider;

  /**
   * Tealium is taken as a concrete library class rather than a domain interface, so building the
   * view model always requires a Tealium value.
   */
  private final Provider<Tealium> tealiumProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<IsOver24HoursUseCase> isOver24HoursUseCaseProvider;

  private final Provider<WelredorUseCase> welredorUseCaseProvider;

  /**
   * The field name says decoder but the type is UserDetailsEncoder. Lookup goes by type, and the
   * value lands in the constructor parameter named authDecoder.
   */
  private final Provider<UserDetailsEncoder> authDecoderProvider;

  private final Provider<SuccessfulRegistrationAnalyticsUseCase> successfulRegistrationAnalyticsUseCaseProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  /**
   * The field name drops UseCase but holds a GetPageTrackingMapUseCase, which becomes the
   * constructor's getPageTrackingMapUseCase argument.
   */
  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  /**
   * Holds an AnalyticsTrackingUseCase, passed as analyticsUseCase and kept separate from the
   * AnalyticsRepository provider further down.
   */
  private final Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<AuthenticationUrls> authenticationUrlsProvider;

  /**
   * FeatureConfig and AuthConfig arrive as ready objects, so the view model sees whatever values
   * their bindings return at the moment get runs.
   */
  private final Provider<FeatureConfig> featureConfigProvider;

  private final Provider<AuthConfig> authConfigProvider;

  /**
   * Bound to the CredentialsRepository interface, so which implementation arrives depends on the
   * component's bindings, not on this factory.
   */
  private final Provider<CredentialsRepository> credentialsRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  /**
   * UserProfileRepository and ProfileRepository have separate providers, and both reach the
   * constructor as separate arguments, so keep them distinct when editing argument lists.
   */
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<NorrilorRepository> norrilorRepositoryProvider;

  /**
   * Providers are stored unread, so nothing is built until get runs. The parameter order here is
   * the order that create, get and newInstance all repeat.
   */
  public AuthenticationViewModel_Factory(
      Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider,
      Provider<Tealium> tealiumProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<IsOver24HoursUseCase> isOver24HoursUseCaseProvider,
      Provider<WelredorUseCase> welredorUseCaseProvider,
      Provider<UserDetailsEncoder> authDecoderProvider,
      Provider<SuccessfulRegistrationAnalyticsUseCase> successfulRegistrationAnalyticsUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider,
      Provider<FeatureConfig> featureConfigProvider, Provider<AuthConfig> authConfigProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<NorrilorRepository> norrilorRepositoryProvider) {
    // Plain assignments: a null provider is stored as it is and only fails later, when get calls
    // it.
    this.googleAdvertisementIdUseCaseProvider = googleAdvertisementIdUseCaseProvider;
    this.tealiumProvider = tealiumProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.isOver24HoursUseCaseProvider = isOver24HoursUseCaseProvider;
    this.welredorUseCaseProvider = welredorUseCaseProvider;
    this.authDecoderProvider = authDecoderProvider;
    this.successfulRegistrationAnalyticsUseCaseProvider = successfulRegistrationAnalyticsUseCaseProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.authenticationUrlsProvider = authenticationUrlsProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.authConfigProvider = authConfigProvider;
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.norrilorRepositoryProvider = norrilorRepositoryProvider;
  }

  @Override
  public AuthenticationViewModel get() {
    // Calls each of the nineteen providers once, left to right, and hands the values straight to
    // newInstance. If any provider throws, no view model is built and the values already obtained
    // are not kept.
    return newInstance(googleAdvertisementIdUseCaseProvider.get(), tealiumProvider.get(), userPreferencesRepositoryProvider.get(), isOver24HoursUseCaseProvider.get(), welredorUseCaseProvider.get(), authDecoderProvider.get(), successfulRegistrationAnalyticsUseCaseProvider.get(), brandMapperProvider.get(), getPageTrackingMapProvider.get(), analyticsUseCaseProvider.get(), welredorPageTrackUseCaseProvider.get(), authenticationUrlsProvider.get(), featureConfigProvider.get(), authConfigProvider.get(), credentialsRepositoryProvider.get(), analyticsRepositoryProvider.get(), userProfileRepositoryProvider.get(), profileRepositoryProvider.get(), norrilorRepositoryProvider.get());
  }

  /**
   * Adding or removing a dependency means changing this list, the constructor, the fields, get and
   * newInstance together, keeping the same positions.
   */
  public static AuthenticationViewModel_Factory create(
      Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider,
      Provider<Tealium> tealiumProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<IsOver24HoursUseCase> isOver24HoursUseCaseProvider,
      Provider<WelredorUseCase> welredorUseCaseProvider,
      Provider<UserDetailsEncoder> authDecoderProvider,
      Provider<SuccessfulRegistrationAnalyticsUseCase> successfulRegistrationAnalyticsUseCaseProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider,
      Provider<FeatureConfig> featureConfigProvider, Provider<AuthConfig> authConfigProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<NorrilorRepository> norrilorRepositoryProvider) {
    return new AuthenticationViewModel_Factory(googleAdvertisementIdUseCaseProvider, tealiumProvider, userPreferencesRepositoryProvider, isOver24HoursUseCaseProvider, welredorUseCaseProvider, authDecoderProvider, successfulRegistrationAnalyticsUseCaseProvider, brandMapperProvider, getPageTrackingMapProvider, analyticsUseCaseProvider, welredorPageTrackUseCaseProvider, authenticationUrlsProvider, featureConfigProvider, authConfigProvider, credentialsRepositoryProvider, analyticsRepositoryProvider, userProfileRepositoryProvider, profileRepositoryProvider, norrilorRepositoryProvider);
  }

  /**
   * Usable directly, for example in tests, to build the view model from plain objects. Its
   * parameters map one to one, in order, onto the AuthenticationViewModel constructor.
   */
  public static AuthenticationViewModel newInstance(
      GoogleAdvertisementIdUseCase googleAdvertisementIdUseCase, Tealium tealium,
      UserPreferencesRepository userPreferencesRepository, IsOver24HoursUseCase isOver24HoursUseCase,
      WelredorUseCase welredorUseCase, UserDetailsEncoder authDecoder,
      SuccessfulRegistrationAnalyticsUseCase successfulRegistrationAnalyticsUseCase,
      BrandMapper brandMapper, GetPageTrackingMapUseCase getPageTrackingMapUseCase,
      AnalyticsTrackingUseCase analyticsUseCase,
      WelredorPageTrackUseCase welredorPageTrackUseCase, AuthenticationUrls authenticationUrls,
      FeatureConfig featureConfig, AuthConfig authConfig, CredentialsRepository credentialsRepository,
      AnalyticsRepository analyticsRepository, UserProfileRepository userProfileRepository,
      ProfileRepository profileRepository, NorrilorRepository norrilorRepository) {
    // No wrapping or checks happen here, so any validation of these nineteen arguments happens
    // inside the view-model constructor or not at all.
    return new AuthenticationViewModel(googleAdvertisementIdUseCase, tealium, userPreferencesRepository, isOver24HoursUseCase, welredorUseCase, authDecoder, successfulRegistrationAnalyticsUseCase, brandMapper, getPageTrackingMapUseCase, analyticsUseCase, welredorPageTrackUseCase, authenticationUrls, featureConfig, authConfig, credentialsRepository, analyticsRepository, userProfileRepository, profileRepository, norrilorRepository);
  }
}
