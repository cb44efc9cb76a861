/*
 * Builds AccountDeletionViewModel for Dagger from eleven dependency providers: profile and
 * credential repositories, analytics and page tracking, brand mapping, media playback and user
 * preferences. create wraps the providers in a factory, get resolves each provider and passes the
 * values to newInstance, and newInstance calls the view model constructor directly. Each get call
 * builds a new view model; whether the dependencies are shared between view models depends on how
 * their providers are bound.
 */
package com.zensario.tsliveen.ui.accountdeletion;

import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.authentication.CredentialsRepository;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;
import com.wd.mobile.core.domain.user.repository.ProfileRepository;
import com.wd.mobile.core.domain.user.repository.UserProfileRepository;
import com.wd.mobile.player.common.MediaServiceConnection;
import com.wd.mobile.player.media.data.LastPlayedMediaDao;
import com.wd.mobile.player.media.data.MediaPlaybackDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountDeletionViewModel_Factory implements Factory<AccountDeletionViewModel> {
  /**
   * Providers are held rather than resolved instances, so each dependency is fetched only when get
   * runs, once per view model built.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<CredentialsRepository> credentialsRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<MediaServiceConnection> mediaServiceConnectionProvider;

  private final Provider<MediaPlaybackDao> mediaPlaybackDaoProvider;

  private final Provider<LastPlayedMediaDao> lastPlayedMediaDaoProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  /**
   * Dagger wires providers by position, so the parameter order here matches the fields and the
   * view model constructor. Any reordering must be mirrored in create, get and newInstance.
   */
  public AccountDeletionViewModel_Factory(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<MediaPlaybackDao> mediaPlaybackDaoProvider,
      Provider<LastPlayedMediaDao> lastPlayedMediaDaoProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    // This only stores providers and resolves nothing, so building the factory cannot fail for
    // lack of a dependency instance.
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.mediaServiceConnectionProvider = mediaServiceConnectionProvider;
    this.mediaPlaybackDaoProvider = mediaPlaybackDaoProvider;
    this.lastPlayedMediaDaoProvider = lastPlayedMediaDaoProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  /**
   * Calls get on every provider in constructor order, left to right as Java evaluates arguments,
   * then hands the eleven values to newInstance. If a provider throws, construction stops and no
   * view model is returned.
   */
  @Override
  public AccountDeletionViewModel get() {
    // For example, if ProfileRepository is bound as scoped and MediaPlaybackDao is not, two get
    // calls yield two view models that share one ProfileRepository but each receive their own
    // MediaPlaybackDao.
    return newInstance(profileRepositoryProvider.get(), credentialsRepositoryProvider.get(), userProfileRepositoryProvider.get(), analyticsUseCaseProvider.get(), getPageTrackingMapProvider.get(), brandMapperProvider.get(), welredorPageTrackUseCaseProvider.get(), mediaServiceConnectionProvider.get(), mediaPlaybackDaoProvider.get(), lastPlayedMediaDaoProvider.get(), userPreferencesRepositoryProvider.get());
  }

  /**
   * This is the static entry point for obtaining the factory. Unlike the KeyModule factories it
   * caches nothing: each call wraps the given providers in a new instance.
   */
  public static AccountDeletionViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<MediaPlaybackDao> mediaPlaybackDaoProvider,
      Provider<LastPlayedMediaDao> lastPlayedMediaDaoProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new AccountDeletionViewModel_Factory(profileRepositoryProvider, credentialsRepositoryProvider, userProfileRepositoryProvider, analyticsUseCaseProvider, getPageTrackingMapProvider, brandMapperProvider, welredorPageTrackUseCaseProvider, mediaServiceConnectionProvider, mediaPlaybackDaoProvider, lastPlayedMediaDaoProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, with no provider lookups.
   * Arguments pass through unchanged with no null checks here, so any validation rests with the
   * constructor.
   */
  public static AccountDeletionViewModel newInstance(ProfileRepository profileRepository,
      CredentialsRepository credentialsRepository, UserProfileRepository userProfileRepository,
      AnalyticsTrackingUseCase analyticsUseCase,
      GetPageTrackingMapUseCase getPageTrackingMapUseCase, BrandMapper brandMapper,
      WelredorPageTrackUseCase welredorPageTrackUseCase,
      MediaServiceConnection mediaServiceConnection, MediaPlaybackDao mediaPlaybackDao,
      LastPlayedMediaDao lastPlayedMediaDao, UserPreferencesRepository userPreferencesRepository) {
    return new AccountDeletionViewModel(profileRepository, credentialsRepository, userProfileRepository, analyticsUseCase, getPageTrackingMapUseCase, brandMapper, welredorPageTrackUseCase, mediaServiceConnection, mediaPlaybackDao, lastPlayedMediaDao, userPreferencesRepository);
  }
}
