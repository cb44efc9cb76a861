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
 * Each get() resolves all 25 providers and builds a fresh AuthenticationViewModel, with no caching
 * here. Adding or removing a dependency means changing the field, the constructor, create(), get()
 * and newInstance() together, at the same position in each.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthenticationViewModelFactory implements Factory<AuthenticationViewModel> {
  /**
   * When matching a provider to a constructor slot, go by its type parameter, not its field name.
   * Arguments flow by position through every method below.
   */
  public final Provider<GetGoogleAdId> viewModelScopeProvider;

  public final Provider<UserPreferences> userProvider;

  public final Provider<EmailAgeUseCase> sessionProvider;

  public final Provider<StartWelredorUseCase> startWelredorUseCaseProvider;

  public final Provider<IdTokenSessionMapper> coreAuthProvider;

  public final Provider<RegistrationTracker> authTrackerProvider;

  public final Provider<PageAnalytics> profileProvider;

  public final Provider<AnalyticsPageParamsUseCase> signOutUseCaseProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<WelredorEventUseCase> consentUseCaseProvider;

  public final Provider<AuthenticationUrls> credentialsProvider;

  public final Provider<FeatureFlags> sessionRepositoryProvider;

  public final Provider<AuthConfig> tokenProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<AnalyticsHelper> settingsProvider;

  public final Provider<UserProfileRepository> featureFlagsProvider;

  public final Provider<AccountRepository> configProvider;

  public final Provider<NorrilorProfileSyncUseCase> navigatorProvider;

  public final Provider<SessionController> loggerProvider;

  public final Provider<AppLogger> crashReporterProvider;

  public final Provider<NotificationManager2> notificationsProvider;

  public final Provider<BranchTrackingUseCase> preferencesProvider;

  public final Provider<BuildInfoProvider> dispatchersProvider;

  public final Provider<FirebaseEventUseCase> useCaseProvider;

  public final Provider<LogoutUseCase> deepLinkProvider;

  /**
   * Only stores the providers and resolves nothing. Dependencies are obtained when get() runs,
   * once per view model built.
   */
  public AuthenticationViewModelFactory(Provider<GetGoogleAdId> viewModelScopeProvider,
      Provider<UserPreferences> userProvider, Provider<EmailAgeUseCase> sessionProvider,
      Provider<StartWelredorUseCase> startWelredorUseCaseProvider,
      Provider<IdTokenSessionMapper> coreAuthProvider,
      Provider<RegistrationTracker> authTrackerProvider, Provider<PageAnalytics> profileProvider,
      Provider<AnalyticsPageParamsUseCase> signOutUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<WelredorEventUseCase> consentUseCaseProvider,
      Provider<AuthenticationUrls> credentialsProvider,
      Provider<FeatureFlags> sessionRepositoryProvider, Provider<AuthConfig> tokenProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<AnalyticsHelper> settingsProvider,
      Provider<UserProfileRepository> featureFlagsProvider,
      Provider<AccountRepository> configProvider,
      Provider<NorrilorProfileSyncUseCase> navigatorProvider,
      Provider<SessionController> loggerProvider, Provider<AppLogger> crashReporterProvider,
      Provider<NotificationManager2> notificationsProvider,
      Provider<BranchTrackingUseCase> preferencesProvider,
      Provider<BuildInfoProvider> dispatchersProvider,
      Provider<FirebaseEventUseCase> useCaseProvider, Provider<LogoutUseCase> deepLinkProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.startWelredorUseCaseProvider = startWelredorUseCaseProvider;
    this.coreAuthProvider = coreAuthProvider;
    this.authTrackerProvider = authTrackerProvider;
    this.profileProvider = profileProvider;
    this.signOutUseCaseProvider = signOutUseCaseProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.consentUseCaseProvider = consentUseCaseProvider;
    this.credentialsProvider = credentialsProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.tokenProvider = tokenProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.configProvider = configProvider;
    this.navigatorProvider = navigatorProvider;
    this.loggerProvider = loggerProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.notificationsProvider = notificationsProvider;
    this.preferencesProvider = preferencesProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.useCaseProvider = useCaseProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public AuthenticationViewModel get() {
    // Providers are called once each, left to right in constructor order, so any side effects of
    // resolving them happen in that order. An unscoped provider yields a separate dependency for
    // every view model.
    return newInstance(viewModelScopeProvider.get(), userProvider.get(), sessionProvider.get(), startWelredorUseCaseProvider.get(), coreAuthProvider.get(), authTrackerProvider.get(), profileProvider.get(), signOutUseCaseProvider.get(), analyticsTrackingUseCaseProvider.get(), consentUseCaseProvider.get(), credentialsProvider.get(), sessionRepositoryProvider.get(), tokenProvider.get(), authRepositoryProvider.get(), settingsProvider.get(), featureFlagsProvider.get(), configProvider.get(), navigatorProvider.get(), loggerProvider.get(), crashReporterProvider.get(), notificationsProvider.get(), preferencesProvider.get(), dispatchersProvider.get(), useCaseProvider.get(), deepLinkProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike HiltKeySetFactory, which hands out one shared
   * instance.
   */
  public static AuthenticationViewModelFactory create(Provider<GetGoogleAdId> viewModelScopeProvider,
      Provider<UserPreferences> userProvider, Provider<EmailAgeUseCase> sessionProvider,
      Provider<StartWelredorUseCase> startWelredorUseCaseProvider,
      Provider<IdTokenSessionMapper> coreAuthProvider,
      Provider<RegistrationTracker> authTrackerProvider, Provider<PageAnalytics> profileProvider,
      Provider<AnalyticsPageParamsUseCase> signOutUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<WelredorEventUseCase> consentUseCaseProvider,
      Provider<AuthenticationUrls> credentialsProvider,
      Provider<FeatureFlags> sessionRepositoryProvider, Provider<AuthConfig> tokenProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<AnalyticsHelper> settingsProvider,
      Provider<UserProfileRepository> featureFlagsProvider,
      Provider<AccountRepository> configProvider,
      Provider<NorrilorProfileSyncUseCase> navigatorProvider,
      Provider<SessionController> loggerProvider, Provider<AppLogger> crashReporterProvider,
      Provider<NotificationManager2> notificationsProvider,
      Provider<BranchTrackingUseCase> preferencesProvider,
      Provider<BuildInfoProvider> dispatchersProvider,
      Provider<FirebaseEventUseCase> useCaseProvider, Provider<LogoutUseCase> deepLinkProvider) {
    return new AuthenticationViewModelFactory(viewModelScopeProvider, userProvider, sessionProvider, startWelredorUseCaseProvider, coreAuthProvider, authTrackerProvider, profileProvider, signOutUseCaseProvider, analyticsTrackingUseCaseProvider, consentUseCaseProvider, credentialsProvider, sessionRepositoryProvider, tokenProvider, authRepositoryProvider, settingsProvider, featureFlagsProvider, configProvider, navigatorProvider, loggerProvider, crashReporterProvider, notificationsProvider, preferencesProvider, dispatchersProvider, useCaseProvider, deepLinkProvider);
  }

  /**
   * Calls the constructor directly, bypassing the providers, so callers must supply all 25
   * arguments in this exact order. Two arguments of the same type swapped by mistake would still
   * compile, so the order needs checking against the constructor.
   */
  public static AuthenticationViewModel newInstance(GetGoogleAdId viewModelScope,
      UserPreferences user, EmailAgeUseCase session, StartWelredorUseCase startWelredorUseCase,
      IdTokenSessionMapper coreAuth, RegistrationTracker authTracker, PageAnalytics profile,
      AnalyticsPageParamsUseCase signOutUseCase,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      WelredorEventUseCase consentUseCase, AuthenticationUrls credentials,
      FeatureFlags sessionRepository, AuthConfig token, AuthRepository authRepository,
      AnalyticsHelper settings, UserProfileRepository featureFlags, AccountRepository config,
      NorrilorProfileSyncUseCase navigator, SessionController logger, AppLogger crashReporter,
      NotificationManager2 notifications, BranchTrackingUseCase preferences,
      BuildInfoProvider dispatchers, FirebaseEventUseCase useCase, LogoutUseCase deepLink) {
    return new AuthenticationViewModel(viewModelScope, user, session, startWelredorUseCase, coreAuth, authTracker, profile, signOutUseCase, analyticsTrackingUseCase, consentUseCase, credentials, sessionRepository, token, authRepository, settings, featureFlags, config, navigator, logger, crashReporter, notifications, preferences, dispatchers, useCase, deepLink);
  }
}
