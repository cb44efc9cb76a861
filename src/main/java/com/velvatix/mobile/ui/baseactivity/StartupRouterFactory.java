/*
 * Builds StartupRouter instances from eight injected providers: user profile, auth, account, build
 * info, logger, preferences, feature flags and a coroutine dispatcher. The constructor and
 * create() only store the providers, so nothing is resolved until get() runs. get() pulls one
 * value from each provider in field order and hands them to newInstance, which calls the
 * StartupRouter constructor directly. No instance is cached, so each get() yields a new router.
 */
package com.velvatix.mobile.ui.baseactivity;

import com.velvatix.mobile.auth.AuthRepository;

import app.keys.BuildInfoProvider;
import app.services.AppLogger;
import app.services.FeatureFlags;
import repository.AccountRepository;
import storage.UserProfileRepository;
import session.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The QualifierMetadata entry records that one of the constructor inputs is requested under the
 * named Dispatcher qualifier. The graph must therefore offer a binding for that input under that
 * qualifier, not an unqualified one.
 */
@ScopeMetadata
@QualifierMetadata("com.velvatix.mobile.core.common.network.Dispatcher")
@DaggerGenerated
public final class StartupRouterFactory implements Factory<StartupRouter> {
  public final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public final Provider<AuthRepository> authProvider;

  /**
   * profileRepositoryProvider supplies AccountRepository, and monitoringServiceProvider below
   * supplies AppLogger. Field names and types differ here, so rely on the types.
   */
  public final Provider<AccountRepository> profileRepositoryProvider;

  public final Provider<BuildInfoProvider> buildInfoProviderProvider;

  public final Provider<AppLogger> monitoringServiceProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<FeatureFlags> featureConfigProvider;

  public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Keeps the eight providers in the same order that get(), create() and newInstance use.
   */
  public StartupRouterFactory(Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<AuthRepository> authProvider, Provider<AccountRepository> profileRepositoryProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider, Provider<AppLogger> monitoringServiceProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<FeatureFlags> featureConfigProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.authProvider = authProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.buildInfoProviderProvider = buildInfoProviderProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public StartupRouter get() {
    // Each provider is asked once per call, and the values are passed by position. The argument
    // order here must follow newInstance, and newInstance must follow the StartupRouter
    // constructor exactly.
    return newInstance(userProfileRepositoryProvider.get(), authProvider.get(), profileRepositoryProvider.get(), buildInfoProviderProvider.get(), monitoringServiceProvider.get(), userPreferencesProvider.get(), featureConfigProvider.get(), coroutineDispatcherProvider.get());
  }

  public static StartupRouterFactory create(Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<AuthRepository> authProvider, Provider<AccountRepository> profileRepositoryProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider, Provider<AppLogger> monitoringServiceProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<FeatureFlags> featureConfigProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new StartupRouterFactory(userProfileRepositoryProvider, authProvider, profileRepositoryProvider, buildInfoProviderProvider, monitoringServiceProvider, userPreferencesProvider, featureConfigProvider, coroutineDispatcherProvider);
  }

  /**
   * Lets a caller that already holds all eight dependencies build a router without providers. It
   * does nothing beyond calling the constructor, so it returns a new router each time.
   */
  public static StartupRouter newInstance(UserProfileRepository userProfileRepository, AuthRepository auth,
      AccountRepository profileRepository, BuildInfoProvider buildInfoProvider, AppLogger monitoringService,
      UserPreferences userPreferences, FeatureFlags featureConfig, CoroutineDispatcher coroutineDispatcher) {
    return new StartupRouter(userProfileRepository, auth, profileRepository, buildInfoProvider, monitoringService, userPreferences, featureConfig, coroutineDispatcher);
  }
}
