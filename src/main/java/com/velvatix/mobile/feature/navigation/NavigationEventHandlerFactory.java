/*
 * Dagger factory that builds a NavigationEventHandler from session storage, feature flags, user
 * preferences, the onboarding preferences data source, an application coroutine scope and a
 * coroutine dispatcher. The component calls create() with six providers. Each get() resolves all
 * six at that moment and passes them to newInstance, which forwards them by position to the
 * constructor. No scope is recorded, so every get() produces a separate handler.
 */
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

@ScopeMetadata
@QualifierMetadata({"com.velvatix.mobile.core.common.network.di.ApplicationScope", "com.velvatix.mobile.core.common.network.Dispatcher"})
@DaggerGenerated
public final class NavigationEventHandlerFactory implements Factory<NavigationEventHandler> {
  public final Provider<SessionStorage> sessionStorageProvider;

  public final Provider<FeatureFlags> featureConfigProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  // Typed as the OnboardingPreferencesDataSource interface, so whichever implementation the
  // component binds is injected, and this factory depends on no concrete data source.
  public final Provider<OnboardingPreferencesDataSource> onboardingRepositoryProvider;

  public final Provider<CoroutineScope> scopeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public NavigationEventHandlerFactory(Provider<SessionStorage> sessionStorageProvider,
      Provider<FeatureFlags> featureConfigProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<OnboardingPreferencesDataSource> onboardingRepositoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.sessionStorageProvider = sessionStorageProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NavigationEventHandler get() {
    // Resolution follows the constructor's parameter order. A provider that throws here aborts the
    // call before the handler is constructed.
    return newInstance(sessionStorageProvider.get(), featureConfigProvider.get(), userPreferencesProvider.get(), onboardingRepositoryProvider.get(), scopeProvider.get(), dispatcherProvider.get());
  }

  public static NavigationEventHandlerFactory create(Provider<SessionStorage> sessionStorageProvider,
      Provider<FeatureFlags> featureConfigProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<OnboardingPreferencesDataSource> onboardingRepositoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new NavigationEventHandlerFactory(sessionStorageProvider, featureConfigProvider, userPreferencesProvider, onboardingRepositoryProvider, scopeProvider, dispatcherProvider);
  }

  // Can be called directly outside the component, since it only forwards the six given values to
  // the constructor.
  public static NavigationEventHandler newInstance(SessionStorage sessionStorage,
      FeatureFlags featureConfig, UserPreferences userPreferences,
      OnboardingPreferencesDataSource onboardingRepository, CoroutineScope scope,
      CoroutineDispatcher dispatcher) {
    return new NavigationEventHandler(sessionStorage, featureConfig, userPreferences, onboardingRepository, scope, dispatcher);
  }
}
