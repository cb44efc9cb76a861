package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.SessionManager;
import app.keys.BuildInfoProvider;
import app.services.ConsentState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import storage.UserProfileRepository;

import settings.AnalyticsHelper;
import settings.AnalyticsTrackerApi;
import settings.GetGoogleAdId;
import settings.SessionTrackerApi;

/**
 * Singleton is only recorded here. Each get() resolves all ten dependencies and builds a new use
 * case, so sharing one instance depends on the component caching it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.velvatix.mobile.core.common.network.Dispatcher",
    "com.velvatix.mobile.core.common.network.di.ApplicationScope"
})
@DaggerGenerated
public final class AnalyticsTrackingUseCaseFactory implements Factory<AnalyticsTrackingUseCase> {
  // The field names do not match their types. For example, clockProvider supplies the
  // SessionManager and sessionProvider supplies GetGoogleAdId, so go by the type when rewiring.
  public final Provider<AnalyticsHelper> analyticsProvider;

  public final Provider<UserProfileRepository> repositoryProvider;

  public final Provider<GetGoogleAdId> sessionProvider;

  public final Provider<SessionManager> clockProvider;

  public final Provider<BuildInfoProvider> settingsSourceProvider;

  public final Provider<SessionTrackerApi> trackerProvider;

  public final Provider<AnalyticsTrackerApi> eventProvider;

  public final Provider<ConsentState> mapperProvider;

  // The dispatcher and scope are qualified bindings (Dispatcher, ApplicationScope), and
  // unqualified bindings of those types will not satisfy them.
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<CoroutineScope> applicationScopeProvider;

  public AnalyticsTrackingUseCaseFactory(Provider<AnalyticsHelper> analyticsProvider,
      Provider<UserProfileRepository> repositoryProvider, Provider<GetGoogleAdId> sessionProvider,
      Provider<SessionManager> clockProvider, Provider<BuildInfoProvider> settingsSourceProvider,
      Provider<SessionTrackerApi> trackerProvider, Provider<AnalyticsTrackerApi> eventProvider,
      Provider<ConsentState> mapperProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
    this.settingsSourceProvider = settingsSourceProvider;
    this.trackerProvider = trackerProvider;
    this.eventProvider = eventProvider;
    this.mapperProvider = mapperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public AnalyticsTrackingUseCase get() {
    // The ten providers resolve in parameter order. A failure in a later one, such as the
    // application scope, still happens after the earlier ones have been resolved.
    return newInstance(analyticsProvider.get(), repositoryProvider.get(), sessionProvider.get(), clockProvider.get(), settingsSourceProvider.get(), trackerProvider.get(), eventProvider.get(), mapperProvider.get(), ioDispatcherProvider.get(), applicationScopeProvider.get());
  }

  public static AnalyticsTrackingUseCaseFactory create(
      Provider<AnalyticsHelper> analyticsProvider,
      Provider<UserProfileRepository> repositoryProvider,
      Provider<GetGoogleAdId> sessionProvider, Provider<SessionManager> clockProvider,
      Provider<BuildInfoProvider> settingsSourceProvider,
      Provider<SessionTrackerApi> trackerProvider, Provider<AnalyticsTrackerApi> eventProvider,
      Provider<ConsentState> mapperProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new AnalyticsTrackingUseCaseFactory(analyticsProvider, repositoryProvider, sessionProvider, clockProvider, settingsSourceProvider, trackerProvider, eventProvider, mapperProvider, ioDispatcherProvider, applicationScopeProvider);
  }

  // The parameters ending in "Provider" receive resolved instances, not Provider wrappers.
  public static AnalyticsTrackingUseCase newInstance(AnalyticsHelper analyticsProvider,
      UserProfileRepository repositoryProvider, GetGoogleAdId sessionProvider,
      SessionManager clockProvider, BuildInfoProvider settingsSourceProvider,
      SessionTrackerApi trackerProvider, AnalyticsTrackerApi eventProvider,
      ConsentState mapperProvider, CoroutineDispatcher ioDispatcherProvider,
      CoroutineScope applicationScopeProvider) {
    // The argument order must follow the AnalyticsTrackingUseCase constructor. Every type is
    // distinct, so the compiler catches a swap.
    return new AnalyticsTrackingUseCase(analyticsProvider, repositoryProvider, sessionProvider, clockProvider, settingsSourceProvider, trackerProvider, eventProvider, mapperProvider, ioDispatcherProvider, applicationScopeProvider);
  }
}
