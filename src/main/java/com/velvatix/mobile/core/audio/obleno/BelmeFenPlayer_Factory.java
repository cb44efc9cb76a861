/*
 * Dagger factory that assembles a BelmeFenPlayer from eight dependencies. These are a
 * monitoring-event use case, an ad-parameter builder, a ConfigRepository, an AppLogger, the Obleno
 * SDK config, user preferences, a dispatcher and an application-wide CoroutineScope. Each get()
 * resolves all eight providers at call time and hands them to one constructor call.
 */
package com.velvatix.mobile.core.audio.obleno;

import com.obleno.sdk.OblenoSDKConfig;
import com.velvatix.mobile.core.domain.usecase.SendAudioMonitoringEventUseCase;
import com.velvatix.mobile.core.domain.usecase.AdParamsBuilder;

import app.config.ConfigRepository;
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
 * Unscoped, so each get() returns a new BelmeFenPlayer. The qualifiers select the
 * Dispatcher-marked CoroutineDispatcher and the ApplicationScope CoroutineScope.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.velvatix.mobile.core.common.network.Dispatcher",
    "com.velvatix.mobile.core.common.network.di.ApplicationScope"
})
@DaggerGenerated
public final class BelmeFenPlayer_Factory implements Factory<BelmeFenPlayer> {
  // Supplies the SendAudioMonitoringEventUseCase, which is the first constructor argument.
  public final Provider<SendAudioMonitoringEventUseCase> sendAudioMonitoringEventUseCaseProvider;

  // This provider supplies an AdParamsBuilder.
  public final Provider<AdParamsBuilder> adParamsBuilderProvider;

  // Despite its name, this field supplies a ConfigRepository; newInstance passes it on as
  // placeholderManager.
  public final Provider<ConfigRepository> placeholderManagerProvider;

  // Supplies an AppLogger, which newInstance passes on as monitoringService.
  public final Provider<AppLogger> monitoringServiceProvider;

  // Supplies the OblenoSDKConfig, which newInstance receives as config.
  public final Provider<OblenoSDKConfig> oblenoConfigProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  // Resolved under the Dispatcher qualifier, so it must come from that specific binding, not from
  // any CoroutineDispatcher.
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  // Resolved under the ApplicationScope qualifier; the player receives this scope rather than one
  // it creates itself.
  public final Provider<CoroutineScope> applicationScopeProvider;

  public BelmeFenPlayer_Factory(
      Provider<SendAudioMonitoringEventUseCase> sendAudioMonitoringEventUseCaseProvider,
      Provider<AdParamsBuilder> adParamsBuilderProvider,
      Provider<ConfigRepository> placeholderManagerProvider,
      Provider<AppLogger> monitoringServiceProvider,
      Provider<OblenoSDKConfig> oblenoConfigProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.sendAudioMonitoringEventUseCaseProvider = sendAudioMonitoringEventUseCaseProvider;
    this.adParamsBuilderProvider = adParamsBuilderProvider;
    this.placeholderManagerProvider = placeholderManagerProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.oblenoConfigProvider = oblenoConfigProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public BelmeFenPlayer get() {
    // The providers are read left to right in field order on each call. Any provider that is
    // itself unscoped may therefore hand this player a new object.
    return newInstance(sendAudioMonitoringEventUseCaseProvider.get(), adParamsBuilderProvider.get(), placeholderManagerProvider.get(), monitoringServiceProvider.get(), oblenoConfigProvider.get(), userPreferencesProvider.get(), dispatcherProvider.get(), applicationScopeProvider.get());
  }

  public static BelmeFenPlayer_Factory create(
      Provider<SendAudioMonitoringEventUseCase> sendAudioMonitoringEventUseCaseProvider,
      Provider<AdParamsBuilder> adParamsBuilderProvider,
      Provider<ConfigRepository> placeholderManagerProvider,
      Provider<AppLogger> monitoringServiceProvider,
      Provider<OblenoSDKConfig> oblenoConfigProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new BelmeFenPlayer_Factory(sendAudioMonitoringEventUseCaseProvider, adParamsBuilderProvider, placeholderManagerProvider, monitoringServiceProvider, oblenoConfigProvider, userPreferencesProvider, dispatcherProvider, applicationScopeProvider);
  }

  // The parameter order here and in the BelmeFenPlayer constructor must stay identical. The two
  // CoroutineDispatcher-free neighbours, ConfigRepository and AppLogger, are distinct types, so a
  // swap would fail to compile. The same does not hold if two parameters ever shared a type.
  public static BelmeFenPlayer newInstance(
      SendAudioMonitoringEventUseCase sendAudioMonitoringEventUseCase,
      AdParamsBuilder adParamsBuilder, ConfigRepository placeholderManager,
      AppLogger monitoringService, OblenoSDKConfig config, UserPreferences userPreferences,
      CoroutineDispatcher dispatcher, CoroutineScope applicationScope) {
    return new BelmeFenPlayer(sendAudioMonitoringEventUseCase, adParamsBuilder, placeholderManager, monitoringService, config, userPreferences, dispatcher, applicationScope);
  }
}
