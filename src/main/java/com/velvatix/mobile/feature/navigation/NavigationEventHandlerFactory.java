package com.velvatix.mobile.feature.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.services.FeatureFlags;

import storage.SessionStorage;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import session.UserPreferences;

import com.velvatix.mobile.core.onboarding.OnboardingPreferencesDataSource;

/**
 * Unscoped: each get() creates a new handler, though it runs on the application-wide scope and a
 * qualified dispatcher.
 */
@ScopeMetadata
@QualifierMetadata({"com.velvatix.mobile.core.common.network.di.ApplicationScope", "com.velvatix.mobile.core.common.network.Dispatcher"})
@DaggerGenerated
public final class NavigationEventHandlerFactory implements Factory<NavigationEventHandler> {
  public final Provider<SessionStorage> authRepositoryProvider;

  public final Provider<FeatureFlags> stationRepositoryProvider;

  public final Provider<UserPreferences> settingsProvider;

  // Typed as the interface, so any OnboardingPreferencesDataSource binding satisfies it.
  public final Provider<OnboardingPreferencesDataSource> onboardingRepositoryProvider;

  public final Provider<CoroutineScope> scopeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  // Argument order must match the NavigationEventHandler constructor; positions, not field names,
  // decide the wiring.
  public NavigationEventHandlerFactory(Provider<SessionStorage> authRepositoryProvider,
      Provider<FeatureFlags> stationRepositoryProvider,
      Provider<UserPreferences> settingsProvider,
      Provider<OnboardingPreferencesDataSource> onboardingRepositoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NavigationEventHandler get() {
    // Every dependency, including the onboarding data source, is resolved eagerly here, unlike the
    // deeplink factory, which defers the controller.
    return newInstance(authRepositoryProvider.get(), stationRepositoryProvider.get(), settingsProvider.get(), onboardingRepositoryProvider.get(), scopeProvider.get(), dispatcherProvider.get());
  }

  public static NavigationEventHandlerFactory create(Provider<SessionStorage> authRepositoryProvider,
      Provider<FeatureFlags> stationRepositoryProvider,
      Provider<UserPreferences> settingsProvider,
      Provider<OnboardingPreferencesDataSource> onboardingRepositoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new NavigationEventHandlerFactory(authRepositoryProvider, stationRepositoryProvider, settingsProvider, onboardingRepositoryProvider, scopeProvider, dispatcherProvider);
  }

  // Calling this directly skips the component, so the caller must supply the application-wide
  // scope and the qualified dispatcher itself.
  public static NavigationEventHandler newInstance(SessionStorage authRepository,
      FeatureFlags stationRepository, UserPreferences settings,
      OnboardingPreferencesDataSource onboardingRepository, CoroutineScope scope,
      CoroutineDispatcher dispatcher) {
    return new NavigationEventHandler(authRepository, stationRepository, settings, onboardingRepository, scope, dispatcher);
  }
}
