/*
 * Builds SendAudioMonitoringEventUseCase for Dagger from an AppLogger, UserPreferences, a
 * BuildInfoProvider, the IO CoroutineDispatcher and the application CoroutineScope, the last two
 * marked by the qualifiers in the metadata. create stores the five providers, get() resolves them,
 * and newInstance invokes the constructor. The Singleton scope metadata lets the component cache
 * one use case, because every get() here returns a new object.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.keys.BuildInfoProvider;
import app.services.AppLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import session.UserPreferences;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.velvatix.mobile.core.common.network.Dispatcher",
    "com.velvatix.mobile.core.common.network.di.ApplicationScope"
})
@DaggerGenerated
public final class SendAudioMonitoringEventUseCaseFactory implements Factory<SendAudioMonitoringEventUseCase> {
  // Supplies the AppLogger, which reaches the constructor as monitoringService.
  public final Provider<AppLogger> monitoringServiceProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<BuildInfoProvider> buildInfoProviderProvider;

  // Dispatcher-qualified and passed fourth, as dispatcher.
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // ApplicationScope-qualified and passed last, as externalScope.
  public final Provider<CoroutineScope> applicationScopeProvider;

  public SendAudioMonitoringEventUseCaseFactory(
      Provider<AppLogger> monitoringServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.buildInfoProviderProvider = buildInfoProviderProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public SendAudioMonitoringEventUseCase get() {
    // Providers are read left to right, so UserPreferences is obtained before the
    // BuildInfoProvider and the coroutine types.
    return newInstance(monitoringServiceProvider.get(), userPreferencesProvider.get(), buildInfoProviderProvider.get(), ioDispatcherProvider.get(), applicationScopeProvider.get());
  }

  public static SendAudioMonitoringEventUseCaseFactory create(
      Provider<AppLogger> monitoringServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new SendAudioMonitoringEventUseCaseFactory(monitoringServiceProvider, userPreferencesProvider, buildInfoProviderProvider, ioDispatcherProvider, applicationScopeProvider);
  }

  public static SendAudioMonitoringEventUseCase newInstance(AppLogger monitoringService,
      UserPreferences userPreferences, BuildInfoProvider buildInfoProvider,
      CoroutineDispatcher dispatcher, CoroutineScope externalScope) {
    // The order follows the constructor, and the distinct types make the compiler check it.
    return new SendAudioMonitoringEventUseCase(monitoringService, userPreferences, buildInfoProvider, dispatcher, externalScope);
  }
}
