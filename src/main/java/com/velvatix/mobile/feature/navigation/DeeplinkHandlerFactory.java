/*
 * Dagger factory that assembles a DeeplinkHandler from nine dependencies: an activity Context, a
 * NavController, session storage, feature flags, build info, user preferences, an application
 * coroutine scope, a coroutine dispatcher and a logger. create() captures the nine providers,
 * get() resolves them, and newInstance passes them by position to the DeeplinkHandler constructor.
 * Its metadata records no scope, and get() builds a new handler on every call.
 */
package com.velvatix.mobile.feature.navigation;

import android.content.Context;

import androidx.navigation.NavController;

import app.keys.BuildInfoProvider;
import app.services.AppLogger;
import app.services.FeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import storage.SessionStorage;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import session.UserPreferences;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.qualifiers.ActivityContext", "com.velvatix.mobile.core.common.network.di.ApplicationScope", "com.velvatix.mobile.core.common.network.Dispatcher"})
@DaggerGenerated
public final class DeeplinkHandlerFactory implements Factory<DeeplinkHandler> {
  public final Provider<Context> contextProvider;

  public final Provider<NavController> navControllerProvider;

  // Field names do not follow the types. This one supplies SessionStorage, and the next three
  // supply FeatureFlags, BuildInfoProvider and UserPreferences. The argument order, not the names,
  // decides what the handler receives.
  public final Provider<SessionStorage> authRepositoryProvider;

  public final Provider<FeatureFlags> stationRepositoryProvider;

  public final Provider<BuildInfoProvider> deeplinkParserProvider;

  public final Provider<UserPreferences> settingsProvider;

  public final Provider<CoroutineScope> scopeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  // Supplies an AppLogger, which is passed as the last constructor argument.
  public final Provider<AppLogger> routerProvider;

  public DeeplinkHandlerFactory(Provider<Context> contextProvider,
      Provider<NavController> navControllerProvider,
      Provider<SessionStorage> authRepositoryProvider,
      Provider<FeatureFlags> stationRepositoryProvider,
      Provider<BuildInfoProvider> deeplinkParserProvider,
      Provider<UserPreferences> settingsProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppLogger> routerProvider) {
    this.contextProvider = contextProvider;
    this.navControllerProvider = navControllerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.deeplinkParserProvider = deeplinkParserProvider;
    this.settingsProvider = settingsProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DeeplinkHandler get() {
    // The NavController provider is handed over unresolved, so DeeplinkHandler obtains the
    // controller itself when it needs one. Every other dependency is resolved here, before the
    // constructor runs.
    return newInstance(contextProvider.get(), navControllerProvider, authRepositoryProvider.get(), stationRepositoryProvider.get(), deeplinkParserProvider.get(), settingsProvider.get(), scopeProvider.get(), dispatcherProvider.get(), routerProvider.get());
  }

  public static DeeplinkHandlerFactory create(Provider<Context> contextProvider,
      Provider<NavController> navControllerProvider,
      Provider<SessionStorage> authRepositoryProvider,
      Provider<FeatureFlags> stationRepositoryProvider,
      Provider<BuildInfoProvider> deeplinkParserProvider,
      Provider<UserPreferences> settingsProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppLogger> routerProvider) {
    return new DeeplinkHandlerFactory(contextProvider, navControllerProvider, authRepositoryProvider, stationRepositoryProvider, deeplinkParserProvider, settingsProvider, scopeProvider, dispatcherProvider, routerProvider);
  }

  // Takes the NavController as a javax.inject.Provider. The dagger.internal.Provider passed by
  // get() is accepted here as that type.
  public static DeeplinkHandler newInstance(Context context,
      javax.inject.Provider<NavController> navController, SessionStorage authRepository,
      FeatureFlags stationRepository, BuildInfoProvider deeplinkParser, UserPreferences settings,
      CoroutineScope scope, CoroutineDispatcher dispatcher, AppLogger router) {
    return new DeeplinkHandler(context, navController, authRepository, stationRepository, deeplinkParser, settings, scope, dispatcher, router);
  }
}
