/*
 * Builds BaseActivityViewModel instances for the dependency graph from seventeen injected
 * providers. The constructor, or the static create method, stores one provider per dependency.
 * get() then asks each provider for its value and passes the values in a fixed order to
 * newInstance, which calls the view model constructor. newInstance can also be called directly
 * with ready-made dependencies, which skips the providers. The factory keeps no other state and
 * caches nothing, so every get() call yields a new view model.
 */
package com.velvatix.mobile.ui.baseactivity;

import com.velvatix.mobile.auth.AuthRepository;
import com.velvatix.mobile.core.alexa.AlexaRepository;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.NetworkRetryUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;
import com.velvatix.mobile.core.domain.usecase.StartWelredorUseCase;
import com.velvatix.mobile.core.notifications.NotificationManager2;
import com.velvatix.mobile.utils.AppUpdateChecker;

import app.keys.BuildInfoProvider;
import app.services.AppLogger;
import app.services.FeatureFlags;
import app.player.AudioPlayerController;
import storage.UserProfileRepository;
import session.ReviewPromptRepository;
import session.UserPreferences;
import settings.AnalyticsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.Clock;

/**
 * The empty ScopeMetadata and QualifierMetadata record that this binding is unscoped and that none
 * of the constructor inputs carries a qualifier, so any plain binding of each type in the graph
 * satisfies it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseActivityViewModelFactory implements Factory<BaseActivityViewModel> {
  /**
   * Several provider fields are named after something other than the type they supply:
   * dispatcherProvider supplies UserPreferences, coroutineScopeProvider supplies
   * ReviewPromptRepository and eventBusProvider supplies BuildInfoProvider. Go by the generic
   * type, not the name, to see what each one yields.
   */
  public final Provider<NetworkRetryUseCase> useCaseProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<AuthRepository> authProvider;

  public final Provider<UserPreferences> dispatcherProvider;

  public final Provider<ReviewPromptRepository> coroutineScopeProvider;

  public final Provider<AudioPlayerController> sessionProvider;

  public final Provider<FeatureFlags> preferencesProvider;

  public final Provider<AppUpdateChecker> utilsProvider;

  public final Provider<UserProfileRepository> navigatorProvider;

  public final Provider<AppLogger> settingsProvider;

  public final Provider<StartWelredorUseCase> startWelredorUseCaseProvider;

  public final Provider<AnalyticsHelper> welredorProvider;

  public final Provider<WelredorEventUseCase> startupUseCaseProvider;

  public final Provider<BuildInfoProvider> eventBusProvider;

  public final Provider<AlexaRepository> alexaProvider;

  public final Provider<NotificationManager2> notificationsProvider;

  public final Provider<Clock> clockProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs. The
   * parameter order matches the field order and must stay in step with create and newInstance.
   */
  public BaseActivityViewModelFactory(Provider<NetworkRetryUseCase> useCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AuthRepository> authProvider, Provider<UserPreferences> dispatcherProvider,
      Provider<ReviewPromptRepository> coroutineScopeProvider,
      Provider<AudioPlayerController> sessionProvider,
      Provider<FeatureFlags> preferencesProvider, Provider<AppUpdateChecker> utilsProvider,
      Provider<UserProfileRepository> navigatorProvider, Provider<AppLogger> settingsProvider,
      Provider<StartWelredorUseCase> startWelredorUseCaseProvider,
      Provider<AnalyticsHelper> welredorProvider,
      Provider<WelredorEventUseCase> startupUseCaseProvider,
      Provider<BuildInfoProvider> eventBusProvider, Provider<AlexaRepository> alexaProvider,
      Provider<NotificationManager2> notificationsProvider, Provider<Clock> clockProvider) {
    this.useCaseProvider = useCaseProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.authProvider = authProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.utilsProvider = utilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsProvider = settingsProvider;
    this.startWelredorUseCaseProvider = startWelredorUseCaseProvider;
    this.welredorProvider = welredorProvider;
    this.startupUseCaseProvider = startupUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
    this.alexaProvider = alexaProvider;
    this.notificationsProvider = notificationsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public BaseActivityViewModel get() {
    // Each provider is called once per get(), in field order, and the results are passed by
    // position. Any change to the view model constructor's parameter order has to be mirrored
    // here, in newInstance, and in the constructor and create. Whether a provider hands back a
    // shared or a fresh object depends on that provider's own binding, not on this factory. If any
    // provider throws, the exception propagates and no view model is built.
    return newInstance(useCaseProvider.get(), analyticsTrackingUseCaseProvider.get(), authProvider.get(), dispatcherProvider.get(), coroutineScopeProvider.get(), sessionProvider.get(), preferencesProvider.get(), utilsProvider.get(), navigatorProvider.get(), settingsProvider.get(), startWelredorUseCaseProvider.get(), welredorProvider.get(), startupUseCaseProvider.get(), eventBusProvider.get(), alexaProvider.get(), notificationsProvider.get(), clockProvider.get());
  }

  /**
   * Static entry point that behaves like the constructor. It returns a new factory on each call,
   * and each such factory still produces a new view model per get().
   */
  public static BaseActivityViewModelFactory create(
      Provider<NetworkRetryUseCase> useCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AuthRepository> authProvider, Provider<UserPreferences> dispatcherProvider,
      Provider<ReviewPromptRepository> coroutineScopeProvider,
      Provider<AudioPlayerController> sessionProvider,
      Provider<FeatureFlags> preferencesProvider, Provider<AppUpdateChecker> utilsProvider,
      Provider<UserProfileRepository> navigatorProvider, Provider<AppLogger> settingsProvider,
      Provider<StartWelredorUseCase> startWelredorUseCaseProvider,
      Provider<AnalyticsHelper> welredorProvider,
      Provider<WelredorEventUseCase> startupUseCaseProvider,
      Provider<BuildInfoProvider> eventBusProvider, Provider<AlexaRepository> alexaProvider,
      Provider<NotificationManager2> notificationsProvider, Provider<Clock> clockProvider) {
    return new BaseActivityViewModelFactory(useCaseProvider, analyticsTrackingUseCaseProvider, authProvider, dispatcherProvider, coroutineScopeProvider, sessionProvider, preferencesProvider, utilsProvider, navigatorProvider, settingsProvider, startWelredorUseCaseProvider, welredorProvider, startupUseCaseProvider, eventBusProvider, alexaProvider, notificationsProvider, clockProvider);
  }

  /**
   * Passes its seventeen arguments straight to the BaseActivityViewModel constructor in the same
   * order; for example, clock goes last as the seventeenth value. This is the one place that must
   * change when that constructor's parameter list changes, and get() depends on it.
   */
  public static BaseActivityViewModel newInstance(NetworkRetryUseCase useCase,
      AnalyticsTrackingUseCase analyticsTrackingUseCase, AuthRepository auth,
      UserPreferences dispatcher, ReviewPromptRepository coroutineScope,
      AudioPlayerController session, FeatureFlags preferences, AppUpdateChecker utils,
      UserProfileRepository navigator, AppLogger settings,
      StartWelredorUseCase startWelredorUseCase, AnalyticsHelper welredor,
      WelredorEventUseCase startupUseCase, BuildInfoProvider eventBus, AlexaRepository alexa,
      NotificationManager2 notifications, Clock clock) {
    return new BaseActivityViewModel(useCase, analyticsTrackingUseCase, auth, dispatcher, coroutineScope, session, preferences, utils, navigator, settings, startWelredorUseCase, welredor, startupUseCase, eventBus, alexa, notifications, clock);
  }
}
