/*
 * Builds NewsSectionViewModel instances from nine dependency providers. These cover news data,
 * analytics tracking, the advertisement id use case, auth configuration and a Tealium instance.
 * The constructor and create store the providers only. get resolves each one once, in declaration
 * order, and passes the results to newInstance, which calls the view model constructor. Argument
 * order differs from LiveGamesViewModel_Factory: brandMapper comes fourth here rather than last,
 * so positions should not be copied from one factory to the other.
 */
package com.zensario.tsliveen.ui.newssection;

import com.tealium.library.Tealium;
import com.wd.mobile.core.domain.aaid.usecase.GoogleAdvertisementIdUseCase;
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.analytics.repository.AnalyticsRepository;
import com.wd.mobile.core.domain.authentication.models.AuthConfig;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.repository.NewsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsSectionViewModel_Factory implements Factory<NewsSectionViewModel> {
  // As with every field here, this provider is read only inside get, never at construction.
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<AuthConfig> authConfigProvider;

  // Tealium is a concrete library type rather than a use case; the view model receives whatever
  // object this provider returns.
  private final Provider<Tealium> tealiumProvider;

  // Stores the providers without calling them, so creating the factory resolves nothing.
  public NewsSectionViewModel_Factory(Provider<NewsRepository> newsRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<AuthConfig> authConfigProvider, Provider<Tealium> tealiumProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.googleAdvertisementIdUseCaseProvider = googleAdvertisementIdUseCaseProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.authConfigProvider = authConfigProvider;
    this.tealiumProvider = tealiumProvider;
  }

  @Override
  public NewsSectionViewModel get() {
    // Each call resolves all nine providers afresh and returns a new view model; no instance is
    // kept here.
    return newInstance(newsRepositoryProvider.get(), analyticsUseCaseProvider.get(), getPageTrackingMapProvider.get(), brandMapperProvider.get(), welredorPageTrackUseCaseProvider.get(), googleAdvertisementIdUseCaseProvider.get(), analyticsRepositoryProvider.get(), authConfigProvider.get(), tealiumProvider.get());
  }

  // Returns a new factory on each call, the same as the public constructor.
  public static NewsSectionViewModel_Factory create(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<AuthConfig> authConfigProvider, Provider<Tealium> tealiumProvider) {
    return new NewsSectionViewModel_Factory(newsRepositoryProvider, analyticsUseCaseProvider, getPageTrackingMapProvider, brandMapperProvider, welredorPageTrackUseCaseProvider, googleAdvertisementIdUseCaseProvider, analyticsRepositoryProvider, authConfigProvider, tealiumProvider);
  }

  // Parameter positions mirror the NewsSectionViewModel constructor. Each of the nine types is
  // distinct, so a misordered argument is a compile error.
  public static NewsSectionViewModel newInstance(NewsRepository newsRepository,
      AnalyticsTrackingUseCase analyticsUseCase, GetPageTrackingMapUseCase getPageTrackingMap,
      BrandMapper brandMapper, WelredorPageTrackUseCase welredorPageTrackUseCase,
      GoogleAdvertisementIdUseCase googleAdvertisementIdUseCase,
      AnalyticsRepository analyticsRepository, AuthConfig authConfig, Tealium tealium) {
    return new NewsSectionViewModel(newsRepository, analyticsUseCase, getPageTrackingMap, brandMapper, welredorPageTrackUseCase, googleAdvertisementIdUseCase, analyticsRepository, authConfig, tealium);
  }
}
