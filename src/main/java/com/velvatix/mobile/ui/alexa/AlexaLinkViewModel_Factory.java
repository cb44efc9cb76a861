/*
 * Builds AlexaLinkViewModel instances from eleven providers held in fields. create wraps the
 * providers in a factory. Each get call asks every provider for its value in constructor order and
 * hands the results to newInstance, which calls the view model constructor directly. newInstance
 * can also be called on its own with ready-made dependencies, bypassing the providers.
 */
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
  // Only the types and the constructor position decide what
  // each provider supplies.
  public final Provider<AlexaRepository> alexaLinkServiceProvider;

  // Every provider field is final, so a factory keeps the providers it was built with for its
  // whole life.
  public final Provider<GetGoogleAdId> getGoogleAdIdProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  // Field names do not always match the types they hold. alexaLinkServiceProvider supplies an
  // AlexaRepository, and this one supplies an AnalyticsPageParamsUseCase.
  public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;

  public final Provider<PageAnalytics> pageAnalyticsProvider;

  public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

  public final Provider<AuthenticationUrls> authenticationUrlsProvider;

  public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<SessionStorage> sessionStorageProvider;

  public final Provider<NotificationManager2> notificationManagerProvider;

  public AlexaLinkViewModel_Factory(Provider<AlexaRepository> alexaLinkServiceProvider,
      Provider<GetGoogleAdId> getGoogleAdIdProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<SessionStorage> sessionStorageProvider,
      Provider<NotificationManager2> notificationManagerProvider) {
    // Providers are only stored here and none is invoked until get, so building the factory
    // constructs no dependency.
    this.alexaLinkServiceProvider = alexaLinkServiceProvider;
    this.getGoogleAdIdProvider = getGoogleAdIdProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.authenticationUrlsProvider = authenticationUrlsProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public AlexaLinkViewModel get() {
    // Each call resolves all eleven providers again and creates a new view model. The argument
    // order must match the parameter order of newInstance exactly.
    return newInstance(alexaLinkServiceProvider.get(), getGoogleAdIdProvider.get(), analyticsTrackingUseCaseProvider.get(), getPageTrackingMapProvider.get(), pageAnalyticsProvider.get(), welredorPageTrackUseCaseProvider.get(), authenticationUrlsProvider.get(), coroutineDispatcherProvider.get(), analyticsHelperProvider.get(), sessionStorageProvider.get(), notificationManagerProvider.get());
  }

  // Static entry point that does the same as the constructor. It performs no checks, so a null
  // provider fails only later, when get dereferences it.
  public static AlexaLinkViewModel_Factory create(Provider<AlexaRepository> alexaLinkServiceProvider,
      Provider<GetGoogleAdId> getGoogleAdIdProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<SessionStorage> sessionStorageProvider,
      Provider<NotificationManager2> notificationManagerProvider) {
    return new AlexaLinkViewModel_Factory(alexaLinkServiceProvider, getGoogleAdIdProvider, analyticsTrackingUseCaseProvider, getPageTrackingMapProvider, pageAnalyticsProvider, welredorPageTrackUseCaseProvider, authenticationUrlsProvider, coroutineDispatcherProvider, analyticsHelperProvider, sessionStorageProvider, notificationManagerProvider);
  }

  // Passes the given dependencies straight to the AlexaLinkViewModel constructor without touching
  // any provider field.
  public static AlexaLinkViewModel newInstance(AlexaRepository alexaLinkService,
      GetGoogleAdId getGoogleAdId, AnalyticsTrackingUseCase analyticsTrackingUseCase,
      AnalyticsPageParamsUseCase getPageTrackingMap, PageAnalytics pageAnalytics,
      WelredorEventUseCase welredorPageTrackUseCase, AuthenticationUrls authenticationUrls,
      CoroutineDispatcher coroutineDispatcher, AnalyticsHelper analyticsHelper, SessionStorage sessionStorage,
      NotificationManager2 notificationManager) {
    return new AlexaLinkViewModel(alexaLinkService, getGoogleAdId, analyticsTrackingUseCase, getPageTrackingMap, pageAnalytics, welredorPageTrackUseCase, authenticationUrls, coroutineDispatcher, analyticsHelper, sessionStorage, notificationManager);
  }
}
