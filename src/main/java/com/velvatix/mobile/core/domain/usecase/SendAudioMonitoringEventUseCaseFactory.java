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

/**
 * Singleton is metadata here. This factory builds a fresh SendAudioMonitoringEventUseCase on every
 * get(), so the component must cache it for one instance per app.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.velvatix.mobile.core.common.network.Dispatcher",
    "com.velvatix.mobile.core.common.network.di.ApplicationScope"
})
@DaggerGenerated
public final class SendAudioMonitoringEventUseCaseFactory implements Factory<SendAudioMonitoringEventUseCase> {
  // Despite its name, monitoringRepositoryProvider supplies the AppLogger, and eventSenderProvider
  // supplies the UserPreferences.
  public final Provider<AppLogger> monitoringRepositoryProvider;

  public final Provider<UserPreferences> eventSenderProvider;

  public final Provider<BuildInfoProvider> settingsSourceProvider;

  // The dispatcher and scope must come from the Dispatcher and ApplicationScope qualified
  // bindings, because plain bindings of these types do not match.
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<CoroutineScope> applicationScopeProvider;

  public SendAudioMonitoringEventUseCaseFactory(
      Provider<AppLogger> monitoringRepositoryProvider,
      Provider<UserPreferences> eventSenderProvider,
      Provider<BuildInfoProvider> settingsSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.monitoringRepositoryProvider = monitoringRepositoryProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.settingsSourceProvider = settingsSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public SendAudioMonitoringEventUseCase get() {
    // The five providers resolve left to right on every call.
    return newInstance(monitoringRepositoryProvider.get(), eventSenderProvider.get(), settingsSourceProvider.get(), ioDispatcherProvider.get(), applicationScopeProvider.get());
  }

  public static SendAudioMonitoringEventUseCaseFactory create(
      Provider<AppLogger> monitoringRepositoryProvider,
      Provider<UserPreferences> eventSenderProvider,
      Provider<BuildInfoProvider> settingsSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new SendAudioMonitoringEventUseCaseFactory(monitoringRepositoryProvider, eventSenderProvider, settingsSourceProvider, ioDispatcherProvider, applicationScopeProvider);
  }

  public static SendAudioMonitoringEventUseCase newInstance(AppLogger monitoringRepositoryProvider,
      UserPreferences eventSenderProvider, BuildInfoProvider settingsSourceProvider,
      CoroutineDispatcher ioDispatcherProvider, CoroutineScope applicationScopeProvider) {
    // The parameters named "...Provider" hold resolved instances. Their order follows the
    // constructor, and the distinct types make the compiler check it.
    return new SendAudioMonitoringEventUseCase(monitoringRepositoryProvider, eventSenderProvider, settingsSourceProvider, ioDispatcherProvider, applicationScopeProvider);
  }
}
