/*
 * Builds BaseActivityViewModel instances for Dagger from eighteen dependency providers. The
 * constructor, or the static create, only stores the providers. Each call to get pulls one value
 * from every provider and passes them to newInstance, which calls the view model's constructor.
 * Arguments are positional across the constructor, create, get and newInstance. Adding, removing
 * or reordering a dependency means changing all four in the same way.
 */
package com.zensario.tsliveen.ui.baseactivity;

import com.zensario.tsliveen.auth.UserDetailsEncoder;
import com.zensario.tsliveen.welredor.WelredorUseCase;
import com.zensario.tsliveen.ui.utils.GetBranchParamsUseCase;
import com.zensario.tsliveen.utils.AppUpdateChecker;
import com.wd.mobile.core.domain.analytics.AlexaUrlProvider;
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig;
import com.wd.mobile.core.domain.authUrls.AuthenticationUrls;
import com.wd.mobile.core.domain.authentication.CredentialsRepository;
import com.wd.mobile.core.domain.branch.BranchRepository;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.norrilor.repository.NorrilorRepository;
import com.wd.mobile.core.domain.network.GetNetworkStatusUseCase;
import com.wd.mobile.core.domain.review_prompt.ReviewPromptRepository;
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;
import com.wd.mobile.core.domain.user.repository.ProfileRepository;
import com.wd.mobile.core.domain.user.repository.UserProfileRepository;
import com.wd.mobile.player.common.MediaServiceConnection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata means this binding is unscoped, so every get builds a separate view
 * model. The empty QualifierMetadata means no dependency here is requested through a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseActivityViewModel_Factory implements Factory<BaseActivityViewModel> {
  /**
   * The fields hold providers rather than resolved values, so no dependency is built until get
   * runs. Whether each get receives a fresh or shared dependency depends on the provider passed
   * in, not on this class.
   */
  private final Provider<GetNetworkStatusUseCase> networkStatusUseCaseProvider;

  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  private final Provider<BranchRepository> branchRepositoryProvider;

  private final Provider<GetBranchParamsUseCase> getBranchParamsUseCaseProvider;

  private final Provider<CredentialsRepository> credentialsRepositoryProvider;

  /**
   * Supplies the UserPreferencesRepository; newInstance receives it under the parameter name
   * userPreferencesRepository.
   */
  private final Provider<UserPreferencesRepository> userPreferencesProvider;

  private final Provider<WelredorUseCase> welredorUseCaseProvider;

  private final Provider<ReviewPromptRepository> reviewPromptRepositoryProvider;

  /**
   * This is a Provider of AlexaUrlProvider, so calling get on it yields the AlexaUrlProvider
   * object, not a URL.
   */
  private final Provider<AlexaUrlProvider> alexaUrlProvider;

  private final Provider<MediaServiceConnection> mediaServiceConnectionProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  private final Provider<AppUpdateChecker> appUpdateCheckerProvider;

  private final Provider<NorrilorRepository> norrilorRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<AuthenticationUrls> authenticationUrlsProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Supplies a UserDetailsEncoder, which is passed to the view model as its authDecoder argument.
   */
  private final Provider<UserDetailsEncoder> authDecoderProvider;

  /**
   * Stores each provider without calling it or checking it. A null provider is not rejected here;
   * it only fails with a NullPointerException the first time get dereferences it.
   */
  public BaseActivityViewModel_Factory(Provider<GetNetworkStatusUseCase> networkStatusUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<BranchRepository> branchRepositoryProvider,
      Provider<GetBranchParamsUseCase> getBranchParamsUseCaseProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesProvider,
      Provider<WelredorUseCase> welredorUseCaseProvider,
      Provider<ReviewPromptRepository> reviewPromptRepositoryProvider,
      Provider<AlexaUrlProvider> alexaUrlProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<BrandMapper> brandMapperProvider, Provider<FeatureConfig> featureConfigProvider,
      Provider<AppUpdateChecker> appUpdateCheckerProvider,
      Provider<NorrilorRepository> norrilorRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserDetailsEncoder> authDecoderProvider) {
    this.networkStatusUseCaseProvider = networkStatusUseCaseProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.branchRepositoryProvider = branchRepositoryProvider;
    this.getBranchParamsUseCaseProvider = getBranchParamsUseCaseProvider;
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.welredorUseCaseProvider = welredorUseCaseProvider;
    this.reviewPromptRepositoryProvider = reviewPromptRepositoryProvider;
    this.alexaUrlProvider = alexaUrlProvider;
    this.mediaServiceConnectionProvider = mediaServiceConnectionProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.appUpdateCheckerProvider = appUpdateCheckerProvider;
    this.norrilorRepositoryProvider = norrilorRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.authenticationUrlsProvider = authenticationUrlsProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.authDecoderProvider = authDecoderProvider;
  }

  @Override
  public BaseActivityViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order.
    // If one throws, the later providers are never queried and no view model is created.
    return newInstance(networkStatusUseCaseProvider.get(), analyticsTrackingUseCaseProvider.get(), branchRepositoryProvider.get(), getBranchParamsUseCaseProvider.get(), credentialsRepositoryProvider.get(), userPreferencesProvider.get(), welredorUseCaseProvider.get(), reviewPromptRepositoryProvider.get(), alexaUrlProvider.get(), mediaServiceConnectionProvider.get(), brandMapperProvider.get(), featureConfigProvider.get(), appUpdateCheckerProvider.get(), norrilorRepositoryProvider.get(), userProfileRepositoryProvider.get(), authenticationUrlsProvider.get(), profileRepositoryProvider.get(), authDecoderProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a new factory on each call. Unlike the
   * key-set factory, it cannot share one instance because each factory carries its own providers.
   */
  public static BaseActivityViewModel_Factory create(
      Provider<GetNetworkStatusUseCase> networkStatusUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<BranchRepository> branchRepositoryProvider,
      Provider<GetBranchParamsUseCase> getBranchParamsUseCaseProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesProvider,
      Provider<WelredorUseCase> welredorUseCaseProvider,
      Provider<ReviewPromptRepository> reviewPromptRepositoryProvider,
      Provider<AlexaUrlProvider> alexaUrlProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<BrandMapper> brandMapperProvider, Provider<FeatureConfig> featureConfigProvider,
      Provider<AppUpdateChecker> appUpdateCheckerProvider,
      Provider<NorrilorRepository> norrilorRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserDetailsEncoder> authDecoderProvider) {
    return new BaseActivityViewModel_Factory(networkStatusUseCaseProvider, analyticsTrackingUseCaseProvider, branchRepositoryProvider, getBranchParamsUseCaseProvider, credentialsRepositoryProvider, userPreferencesProvider, welredorUseCaseProvider, reviewPromptRepositoryProvider, alexaUrlProvider, mediaServiceConnectionProvider, brandMapperProvider, featureConfigProvider, appUpdateCheckerProvider, norrilorRepositoryProvider, userProfileRepositoryProvider, authenticationUrlsProvider, profileRepositoryProvider, authDecoderProvider);
  }

  /**
   * Takes dependencies that are already resolved and forwards them unchanged to the view model
   * constructor. This lets a caller that holds the values build a view model without any
   * providers.
   */
  public static BaseActivityViewModel newInstance(GetNetworkStatusUseCase networkStatusUseCase,
      AnalyticsTrackingUseCase analyticsTrackingUseCase, BranchRepository branchRepository,
      GetBranchParamsUseCase getBranchParamsUseCase, CredentialsRepository credentialsRepository,
      UserPreferencesRepository userPreferencesRepository, WelredorUseCase welredorUseCase,
      ReviewPromptRepository reviewPromptRepository, AlexaUrlProvider alexaUrlProvider,
      MediaServiceConnection mediaServiceConnection, BrandMapper brandMapper,
      FeatureConfig featureConfig, AppUpdateChecker appUpdateChecker,
      NorrilorRepository norrilorRepository, UserProfileRepository userProfileRepository,
      AuthenticationUrls authenticationUrls, ProfileRepository profileRepository,
      UserDetailsEncoder authDecoder) {
    return new BaseActivityViewModel(networkStatusUseCase, analyticsTrackingUseCase, branchRepository, getBranchParamsUseCase, credentialsRepository, userPreferencesRepository, welredorUseCase, reviewPromptRepository, alexaUrlProvider, mediaServiceConnection, brandMapper, featureConfig, appUpdateChecker, norrilorRepository, userProfileRepository, authenticationUrls, profileRepository, authDecoder);
  }
}
