/*
 * Supplies SendAudioMonitoringEventUseCase objects to Dagger from five providers: the monitoring
 * service, the user preferences repository, the brand mapper, a coroutine dispatcher and a
 * coroutine scope. create or the constructor stores the providers unchanged. get resolves each one
 * in that order and passes the values to newInstance, which callers can also use directly when
 * they already have the values. Nothing is resolved until get runs, and every get produces a fresh
 * use case from whatever the providers return at that moment.
 */
package com.wd.mobile.core.domain.common.monitoring;

import com.wd.mobile.core.domain.analytics.monitoring.MonitoringService;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * The two recorded qualifiers correspond to the two coroutine dependencies, the dispatcher and the
 * scope; the other three dependencies carry no qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.wd.mobile.core.di.Dispatcher",
    "com.wd.mobile.core.di.ApplicationScope"
})
@DaggerGenerated
public final class SendAudioMonitoringEventUseCase_Factory implements Factory<SendAudioMonitoringEventUseCase> {
  private final Provider<MonitoringService> monitoringServiceProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public SendAudioMonitoringEventUseCase_Factory(
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<BrandMapper> brandMapperProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public SendAudioMonitoringEventUseCase get() {
    // Providers are read left to right, so a provider that throws stops construction before the
    // later providers are asked for a value.
    return newInstance(monitoringServiceProvider.get(), userPreferencesRepositoryProvider.get(), brandMapperProvider.get(), dispatcherProvider.get(), externalScopeProvider.get());
  }

  public static SendAudioMonitoringEventUseCase_Factory create(
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<BrandMapper> brandMapperProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new SendAudioMonitoringEventUseCase_Factory(monitoringServiceProvider, userPreferencesRepositoryProvider, brandMapperProvider, dispatcherProvider, externalScopeProvider);
  }

  public static SendAudioMonitoringEventUseCase newInstance(MonitoringService monitoringService,
      UserPreferencesRepository userPreferencesRepository, BrandMapper brandMapper,
      CoroutineDispatcher dispatcher, CoroutineScope externalScope) {
    // Parameter order must match the use case constructor exactly, because both coroutine
    // arguments, like the rest, are passed by position.
    return new SendAudioMonitoringEventUseCase(monitoringService, userPreferencesRepository, brandMapper, dispatcher, externalScope);
  }
}
