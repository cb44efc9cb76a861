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
 * Builds a new StartupRouter on each get(). The CoroutineDispatcher argument carries the
 * Dispatcher qualifier, so it comes from that qualified binding rather than any plain dispatcher
 * binding.
 */
@ScopeMetadata
@QualifierMetadata("com.velvatix.mobile.core.common.network.Dispatcher")
@DaggerGenerated
public final class StartupRouterFactory implements Factory<StartupRouter> {
  /**
   * Each provider is matched to its constructor argument by type, not by field name.
   */
  public final Provider<UserProfileRepository> navigatorProvider;

  public final Provider<AuthRepository> authProvider;

  public final Provider<AccountRepository> routeProvider;

  public final Provider<BuildInfoProvider> utilsProvider;

  public final Provider<AppLogger> settingsProvider;

  public final Provider<UserPreferences> dispatcherProvider;

  public final Provider<FeatureFlags> preferencesProvider;

  public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public StartupRouterFactory(Provider<UserProfileRepository> navigatorProvider,
      Provider<AuthRepository> authProvider, Provider<AccountRepository> routeProvider,
      Provider<BuildInfoProvider> utilsProvider, Provider<AppLogger> settingsProvider,
      Provider<UserPreferences> dispatcherProvider, Provider<FeatureFlags> preferencesProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.navigatorProvider = navigatorProvider;
    this.authProvider = authProvider;
    this.routeProvider = routeProvider;
    this.utilsProvider = utilsProvider;
    this.settingsProvider = settingsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.preferencesProvider = preferencesProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Every provider is resolved on each call, in argument order, so nothing is cached between
   * routers.
   */
  @Override
  public StartupRouter get() {
    return newInstance(navigatorProvider.get(), authProvider.get(), routeProvider.get(), utilsProvider.get(), settingsProvider.get(), dispatcherProvider.get(), preferencesProvider.get(), coroutineDispatcherProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static StartupRouterFactory create(Provider<UserProfileRepository> navigatorProvider,
      Provider<AuthRepository> authProvider, Provider<AccountRepository> routeProvider,
      Provider<BuildInfoProvider> utilsProvider, Provider<AppLogger> settingsProvider,
      Provider<UserPreferences> dispatcherProvider, Provider<FeatureFlags> preferencesProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new StartupRouterFactory(navigatorProvider, authProvider, routeProvider, utilsProvider, settingsProvider, dispatcherProvider, preferencesProvider, coroutineDispatcherProvider);
  }

  /**
   * Builds the router directly from resolved values. The order must match the StartupRouter
   * constructor, and values pass through without null checks.
   */
  public static StartupRouter newInstance(UserProfileRepository navigator, AuthRepository auth,
      AccountRepository route, BuildInfoProvider utils, AppLogger settings,
      UserPreferences dispatcher, FeatureFlags preferences, CoroutineDispatcher coroutineDispatcher) {
    return new StartupRouter(navigator, auth, route, utils, settings, dispatcher, preferences, coroutineDispatcher);
  }
}
