/*
 * Creates AuthenticationViewModel instances for Dagger. The constructor stores twenty-five
 * providers. Each get() call resolves every provider once and passes the results, in a fixed
 * order, through newInstance to the view model constructor. create() is the static way to build
 * this factory, and newInstance() accepts ready dependencies directly. The empty scope and
 * qualifier metadata mean the binding is unscoped and no dependency is qualified, so every get()
 * yields a new view model.
 */
package com.velvatix.mobile.auth.presentation;

import com.velvatix.mobile.auth.AuthRepository;
import com.velvatix.mobile.core.auth.IdTokenSessionMapper;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.BranchTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.NorrilorProfileSyncUseCase;
import com.velvatix.mobile.core.domain.usecase.EmailAgeUseCase;
import com.velvatix.mobile.core.domain.usecase.FirebaseEventUseCase;
import com.velvatix.mobile.core.domain.usecase.LogoutUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;
import com.velvatix.mobile.core.domain.usecase.StartWelredorUseCase;

import app.auth.AuthConfig;
import app.auth.AuthenticationUrls;
import app.factory.RegistrationTracker;
import app.keys.BuildInfoProvider;
import app.services.AppLogger;
import app.services.FeatureFlags;
import app.services.SessionController;

import com.velvatix.mobile.core.notifications.NotificationManager2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import repository.AccountRepository;
import storage.UserProfileRepository;

import session.UserPreferences;

import settings.AnalyticsHelper;
import settings.GetGoogleAdId;
import settings.PageAnalytics;

/**
 * All 25 dependency types here are distinct, so passing arguments out of order in create() or
 * get() fails to compile instead of miswiring a dependency.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthenticationViewModelFactory implements Factory<AuthenticationViewModel> {
  /**
   * Supplies argument 1 of 25; each get() resolves it once per view model built.
   */
  public final Provider<GetGoogleAdId> getGoogleAdIdProvider;

  /**
   * Argument 2; yields the UserPreferences value bound as the view model's user parameter.
   */
  public final Provider<UserPreferences> userProvider;

  /**
   * Argument 3; resolved with the others on every get() call and never cached here.
   */
  public final Provider<EmailAgeUseCase> emailAgeUseCaseProvider;

  /**
   * Argument 4; the factory holds only the provider, so the use case's lifetime follows its own
   * binding.
   */
  public final Provider<StartWelredorUseCase> startWelredorUseCaseProvider;

  /**
   * Argument 5; the same IdTokenSessionMapper type also feeds CredentialsRepositoryFactory, and
   * whether both receive one instance depends on that type's binding scope.
   */
  public final Provider<IdTokenSessionMapper> idTokenSessionMapperProvider;

  /**
   * Argument 6; yields a RegistrationTracker.
   */
  public final Provider<RegistrationTracker> authTrackerProvider;

  /**
   * Argument 7; it comes just before the page params use case at position 8.
   */
  public final Provider<PageAnalytics> pageAnalyticsProvider;

  /**
   * Argument 8.
   */
  public final Provider<AnalyticsPageParamsUseCase> analyticsPageParamsUseCaseProvider;

  /**
   * Argument 9; typed AnalyticsTrackingUseCase, distinct from the page params use case before it.
   */
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  /**
   * Argument 10.
   */
  public final Provider<WelredorEventUseCase> welredorEventUseCaseProvider;

  /**
   * Argument 11; supplies the AuthenticationUrls value.
   */
  public final Provider<AuthenticationUrls> authenticationUrlsProvider;

  /**
   * Argument 12.
   */
  public final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Argument 13.
   */
  public final Provider<AuthConfig> authConfigProvider;

  /**
   * Argument 14; supplies the AuthRepository contract, whose refresh, session and login methods
   * are suspend functions.
   */
  public final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Argument 15; yields an AnalyticsHelper.
   */
  public final Provider<AnalyticsHelper> trackingPayloadsProvider;

  /**
   * Argument 16.
   */
  public final Provider<UserProfileRepository> userProfileRepositoryProvider;

  /**
   * Argument 17.
   */
  public final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Argument 18.
   */
  public final Provider<NorrilorProfileSyncUseCase> norrilorProfileSyncUseCaseProvider;

  /**
   * Argument 19.
   */
  public final Provider<SessionController> sessionControllerProvider;

  /**
   * Argument 20; AppLogger is also a dependency of CredentialsRepositoryFactory.
   */
  public final Provider<AppLogger> appLoggerProvider;

  /**
   * Argument 21; typed NotificationManager2.
   */
  public final Provider<NotificationManager2> notificationManagerProvider;

  /**
   * Argument 22.
   */
  public final Provider<BranchTrackingUseCase> branchTrackingUseCaseProvider;

  /**
   * Argument 23; yields the BuildInfoProvider instance itself.
   */
  public final Provider<BuildInfoProvider> buildInfoProviderProvider;

  /**
   * Argument 24.
   */
  public final Provider<FirebaseEventUseCase> firebaseEventUseCaseProvider;

  /**
   * Argument 25 and the last; a new dependency must be added at the same position in the fields,
   * constructor, create, get and newInstance.
   */
  public final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), so a failing provider shows up
   * only when a view model is requested.
   */
  public AuthenticationViewModelFactory(Provider<GetGoogleAdId> getGoogleAdIdProvider,
      Provider<UserPreferences> userProvider, Provider<EmailAgeUseCase> emailAgeUseCaseProvider,
      Provider<StartWelredorUseCase> startWelredorUseCaseProvider,
      Provider<IdTokenSessionMapper> idTokenSessionMapperProvider,
      Provider<RegistrationTracker> authTrackerProvider, Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<AnalyticsPageParamsUseCase> analyticsPageParamsUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<WelredorEventUseCase> welredorEventUseCaseProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<AuthConfig> authConfigProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<AnalyticsHelper> trackingPayloadsProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<NorrilorProfileSyncUseCase> norrilorProfileSyncUseCaseProvider,
      Provider<SessionController> sessionControllerProvider, Provider<AppLogger> appLoggerProvider,
      Provider<NotificationManager2> notificationManagerProvider,
      Provider<BranchTrackingUseCase> branchTrackingUseCaseProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider,
      Provider<FirebaseEventUseCase> firebaseEventUseCaseProvider, Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.getGoogleAdIdProvider = getGoogleAdIdProvider;
    this.userProvider = userProvider;
    this.emailAgeUseCaseProvider = emailAgeUseCaseProvider;
    this.startWelredorUseCaseProvider = startWelredorUseCaseProvider;
    this.idTokenSessionMapperProvider = idTokenSessionMapperProvider;
    this.authTrackerProvider = authTrackerProvider;
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.analyticsPageParamsUseCaseProvider = analyticsPageParamsUseCaseProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.welredorEventUseCaseProvider = welredorEventUseCaseProvider;
    this.authenticationUrlsProvider = authenticationUrlsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.authConfigProvider = authConfigProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.trackingPayloadsProvider = trackingPayloadsProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.norrilorProfileSyncUseCaseProvider = norrilorProfileSyncUseCaseProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.branchTrackingUseCaseProvider = branchTrackingUseCaseProvider;
    this.buildInfoProviderProvider = buildInfoProviderProvider;
    this.firebaseEventUseCaseProvider = firebaseEventUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public AuthenticationViewModel get() {
    // Calls each provider's get() once, left to right in parameter order, as Java evaluates
    // arguments, then builds the view model. An exception from any provider stops the chain, and
    // no view model is created.
    return newInstance(getGoogleAdIdProvider.get(), userProvider.get(), emailAgeUseCaseProvider.get(), startWelredorUseCaseProvider.get(), idTokenSessionMapperProvider.get(), authTrackerProvider.get(), pageAnalyticsProvider.get(), analyticsPageParamsUseCaseProvider.get(), analyticsTrackingUseCaseProvider.get(), welredorEventUseCaseProvider.get(), authenticationUrlsProvider.get(), featureFlagsProvider.get(), authConfigProvider.get(), authRepositoryProvider.get(), trackingPayloadsProvider.get(), userProfileRepositoryProvider.get(), accountRepositoryProvider.get(), norrilorProfileSyncUseCaseProvider.get(), sessionControllerProvider.get(), appLoggerProvider.get(), notificationManagerProvider.get(), branchTrackingUseCaseProvider.get(), buildInfoProviderProvider.get(), firebaseEventUseCaseProvider.get(), logoutUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same 25 providers in the same
   * order.
   */
  public static AuthenticationViewModelFactory create(Provider<GetGoogleAdId> getGoogleAdIdProvider,
      Provider<UserPreferences> userProvider, Provider<EmailAgeUseCase> emailAgeUseCaseProvider,
      Provider<StartWelredorUseCase> startWelredorUseCaseProvider,
      Provider<IdTokenSessionMapper> idTokenSessionMapperProvider,
      Provider<RegistrationTracker> authTrackerProvider, Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<AnalyticsPageParamsUseCase> analyticsPageParamsUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<WelredorEventUseCase> welredorEventUseCaseProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<AuthConfig> authConfigProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<AnalyticsHelper> trackingPayloadsProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<NorrilorProfileSyncUseCase> norrilorProfileSyncUseCaseProvider,
      Provider<SessionController> sessionControllerProvider, Provider<AppLogger> appLoggerProvider,
      Provider<NotificationManager2> notificationManagerProvider,
      Provider<BranchTrackingUseCase> branchTrackingUseCaseProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider,
      Provider<FirebaseEventUseCase> firebaseEventUseCaseProvider, Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new AuthenticationViewModelFactory(getGoogleAdIdProvider, userProvider, emailAgeUseCaseProvider, startWelredorUseCaseProvider, idTokenSessionMapperProvider, authTrackerProvider, pageAnalyticsProvider, analyticsPageParamsUseCaseProvider, analyticsTrackingUseCaseProvider, welredorEventUseCaseProvider, authenticationUrlsProvider, featureFlagsProvider, authConfigProvider, authRepositoryProvider, trackingPayloadsProvider, userProfileRepositoryProvider, accountRepositoryProvider, norrilorProfileSyncUseCaseProvider, sessionControllerProvider, appLoggerProvider, notificationManagerProvider, branchTrackingUseCaseProvider, buildInfoProviderProvider, firebaseEventUseCaseProvider, logoutUseCaseProvider);
  }

  /**
   * Builds a view model directly from resolved dependencies; get() delegates here, so both paths
   * construct it identically.
   */
  public static AuthenticationViewModel newInstance(GetGoogleAdId getGoogleAdId,
      UserPreferences user, EmailAgeUseCase emailAgeUseCase, StartWelredorUseCase startWelredorUseCase,
      IdTokenSessionMapper idTokenSessionMapper, RegistrationTracker authTracker, PageAnalytics pageAnalytics,
      AnalyticsPageParamsUseCase analyticsPageParamsUseCase,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      WelredorEventUseCase welredorEventUseCase, AuthenticationUrls authenticationUrls,
      FeatureFlags featureFlags, AuthConfig authConfig, AuthRepository authRepository,
      AnalyticsHelper trackingPayloads, UserProfileRepository userProfileRepository, AccountRepository accountRepository,
      NorrilorProfileSyncUseCase norrilorProfileSyncUseCase, SessionController sessionController, AppLogger appLogger,
      NotificationManager2 notificationManager, BranchTrackingUseCase branchTrackingUseCase,
      BuildInfoProvider buildInfoProvider, FirebaseEventUseCase firebaseEventUseCase, LogoutUseCase logoutUseCase) {
    return new AuthenticationViewModel(getGoogleAdId, user, emailAgeUseCase, startWelredorUseCase, idTokenSessionMapper, authTracker, pageAnalytics, analyticsPageParamsUseCase, analyticsTrackingUseCase, welredorEventUseCase, authenticationUrls, featureFlags, authConfig, authRepository, trackingPayloads, userProfileRepository, accountRepository, norrilorProfileSyncUseCase, sessionController, appLogger, notificationManager, branchTrackingUseCase, buildInfoProvider, firebaseEventUseCase, logoutUseCase);
  }
}
