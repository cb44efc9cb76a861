/*
 * Builds AlexaLinkViewModel for Dagger from ten dependency providers, among them the Alexa
 * repository, an advertising-ID use case, analytics and page tracking, authentication URLs,
 * credentials and a coroutine dispatcher. create wraps the providers in a factory, get resolves
 * each one and forwards the values to newInstance, which calls the constructor. Every get call
 * produces a fresh view model.
 */
package com.zensario.tsliveen.ui.alexa;

import com.wd.mobile.core.domain.aaid.usecase.GoogleAdvertisementIdUseCase;
import com.wd.mobile.core.domain.alexa.repository.AlexaRepository;
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.analytics.repository.AnalyticsRepository;
import com.wd.mobile.core.domain.authUrls.AuthenticationUrls;
import com.wd.mobile.core.domain.authentication.CredentialsRepository;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The metadata names com.wd.mobile.core.di.Dispatcher because the dispatcher parameter is a
 * qualified binding. Its provider therefore comes from the binding that carries that qualifier,
 * not from an unqualified CoroutineDispatcher.
 */
@ScopeMetadata
@QualifierMetadata("com.wd.mobile.core.di.Dispatcher")
@DaggerGenerated
public final class AlexaLinkViewModel_Factory implements Factory<AlexaLinkViewModel> {
  /**
   * Kept as a provider so the repository is obtained when get runs rather than when the factory is
   * built.
   */
  private final Provider<AlexaRepository> alexaRepositoryProvider;

  private final Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider;

  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<AuthenticationUrls> authenticationUrlsProvider;

  /**
   * Resolved on each get call, so every view model receives whatever the qualified dispatcher
   * binding returns at that moment.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CredentialsRepository> credentialsRepositoryProvider;

  /**
   * Only stores the providers. Parameter order is positional and mirrors create, get and the view
   * model constructor.
   */
  public AlexaLinkViewModel_Factory(Provider<AlexaRepository> alexaRepositoryProvider,
      Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider) {
    this.alexaRepositoryProvider = alexaRepositoryProvider;
    this.googleAdvertisementIdUseCaseProvider = googleAdvertisementIdUseCaseProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.authenticationUrlsProvider = authenticationUrlsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
  }

  /**
   * Resolves the ten providers left to right in constructor order: alexaRepositoryProvider first
   * and credentialsRepositoryProvider last. If the dispatcher provider throws, the first seven
   * values have already been fetched and are discarded with no view model built.
   */
  @Override
  public AlexaLinkViewModel get() {
    return newInstance(alexaRepositoryProvider.get(), googleAdvertisementIdUseCaseProvider.get(), analyticsTrackingUseCaseProvider.get(), getPageTrackingMapProvider.get(), brandMapperProvider.get(), welredorPageTrackUseCaseProvider.get(), authenticationUrlsProvider.get(), dispatcherProvider.get(), analyticsRepositoryProvider.get(), credentialsRepositoryProvider.get());
  }

  /**
   * Each call creates a new factory around the given providers and caches no instance, unlike the
   * holder-based KeyModule factories.
   */
  public static AlexaLinkViewModel_Factory create(Provider<AlexaRepository> alexaRepositoryProvider,
      Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider) {
    return new AlexaLinkViewModel_Factory(alexaRepositoryProvider, googleAdvertisementIdUseCaseProvider, analyticsTrackingUseCaseProvider, getPageTrackingMapProvider, brandMapperProvider, welredorPageTrackUseCaseProvider, authenticationUrlsProvider, dispatcherProvider, analyticsRepositoryProvider, credentialsRepositoryProvider);
  }

  /**
   * Constructs the view model from values that are already resolved, passing them through
   * unchanged. get ends in this method after its provider lookups.
   */
  public static AlexaLinkViewModel newInstance(AlexaRepository alexaRepository,
      GoogleAdvertisementIdUseCase googleAdvertisementIdUseCase,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      GetPageTrackingMapUseCase getPageTrackingMapUseCase, BrandMapper brandMapper,
      WelredorPageTrackUseCase welredorPageTrackUseCase, AuthenticationUrls authenticationUrls,
      CoroutineDispatcher dispatcher, AnalyticsRepository analyticsRepository,
      CredentialsRepository credentialsRepository) {
    return new AlexaLinkViewModel(alexaRepository, googleAdvertisementIdUseCase, analyticsTrackingUseCase, getPageTrackingMapUseCase, brandMapper, welredorPageTrackUseCase, authenticationUrls, dispatcher, analyticsRepository, credentialsRepository);
  }
}
