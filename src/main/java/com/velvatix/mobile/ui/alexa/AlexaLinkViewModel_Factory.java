package com.velvatix.mobile.ui.alexa;

import com.velvatix.mobile.core.alexa.AlexaRepository;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;
import com.velvatix.mobile.core.notifications.NotificationManager2;
import app.auth.AuthenticationUrls;
import storage.SessionStorage;
import settings.AnalyticsHelper;
import settings.GetGoogleAdId;
import settings.PageAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The Dispatcher qualifier applies to one dependency, the CoroutineDispatcher provider.
 */
@ScopeMetadata
@QualifierMetadata("com.velvatix.mobile.core.common.network.Dispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlexaLinkViewModel_Factory implements Factory<AlexaLinkViewModel> {
  // Field names do not follow their types. Only the types and the constructor position decide what
  // each provider supplies.
  public final Provider<AlexaRepository> alexaLinkServiceProvider;

  public final Provider<GetGoogleAdId> sessionProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<AnalyticsPageParamsUseCase> useCaseProvider;

  public final Provider<PageAnalytics> appConfigProvider;

  public final Provider<WelredorEventUseCase> alexaLinkUseCaseProvider;

  public final Provider<AuthenticationUrls> alexaRepositoryProvider;

  public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public final Provider<AnalyticsHelper> resourceProvider;

  public final Provider<SessionStorage> eventLoggerProvider;

  public final Provider<NotificationManager2> notificationManagerProvider;

  // Keeps the providers without calling them. Nothing is resolved until get().
  public AlexaLinkViewModel_Factory(Provider<AlexaRepository> alexaLinkServiceProvider,
      Provider<GetGoogleAdId> sessionProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> useCaseProvider,
      Provider<PageAnalytics> appConfigProvider,
      Provider<WelredorEventUseCase> alexaLinkUseCaseProvider,
      Provider<AuthenticationUrls> alexaRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<AnalyticsHelper> resourceProvider, Provider<SessionStorage> eventLoggerProvider,
      Provider<NotificationManager2> notificationManagerProvider) {
    this.alexaLinkServiceProvider = alexaLinkServiceProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
    this.appConfigProvider = appConfigProvider;
    this.alexaLinkUseCaseProvider = alexaLinkUseCaseProvider;
    this.alexaRepositoryProvider = alexaRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.resourceProvider = resourceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public AlexaLinkViewModel get() {
    // Calls every provider on each get(). Each call builds a new view model with whatever scoping
    // each provider applies.
    return newInstance(alexaLinkServiceProvider.get(), sessionProvider.get(), analyticsTrackingUseCaseProvider.get(), useCaseProvider.get(), appConfigProvider.get(), alexaLinkUseCaseProvider.get(), alexaRepositoryProvider.get(), coroutineDispatcherProvider.get(), resourceProvider.get(), eventLoggerProvider.get(), notificationManagerProvider.get());
  }

  // Returns a new factory each time; no instance is shared.
  public static AlexaLinkViewModel_Factory create(Provider<AlexaRepository> alexaLinkServiceProvider,
      Provider<GetGoogleAdId> sessionProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> useCaseProvider,
      Provider<PageAnalytics> appConfigProvider,
      Provider<WelredorEventUseCase> alexaLinkUseCaseProvider,
      Provider<AuthenticationUrls> alexaRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<AnalyticsHelper> resourceProvider, Provider<SessionStorage> eventLoggerProvider,
      Provider<NotificationManager2> notificationManagerProvider) {
    return new AlexaLinkViewModel_Factory(alexaLinkServiceProvider, sessionProvider, analyticsTrackingUseCaseProvider, useCaseProvider, appConfigProvider, alexaLinkUseCaseProvider, alexaRepositoryProvider, coroutineDispatcherProvider, resourceProvider, eventLoggerProvider, notificationManagerProvider);
  }

  // Parameters are positional. Reordering them here without matching the view model constructor
  // would pass the wrong dependency to each slot.
  public static AlexaLinkViewModel newInstance(AlexaRepository alexaLinkService,
      GetGoogleAdId session, AnalyticsTrackingUseCase analyticsTrackingUseCase,
      AnalyticsPageParamsUseCase useCase, PageAnalytics appConfig,
      WelredorEventUseCase alexaLinkUseCase, AuthenticationUrls alexaRepository,
      CoroutineDispatcher coroutineDispatcher, AnalyticsHelper resource, SessionStorage eventLogger,
      NotificationManager2 notificationManager) {
    return new AlexaLinkViewModel(alexaLinkService, session, analyticsTrackingUseCase, useCase, appConfig, alexaLinkUseCase, alexaRepository, coroutineDispatcher, resource, eventLogger, notificationManager);
  }
}
