/*
 * Builds LiveGamesViewModel instances from nine dependency providers. The constructor and create
 * only store the providers, and nothing is resolved until get. get calls each provider once, in a
 * fixed order, and passes the results to newInstance, which invokes the view model constructor.
 * newInstance can also be called directly with ready-made objects, which skips the providers
 * entirely. Argument order is positional across the constructor, create, get and newInstance, so
 * adding or reordering a dependency means changing all four in step.
 */
package com.zensario.tsliveen.ui.livegames;

import com.wd.mobile.core.domain.obleno.ObleNoEnabledUseCase;
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.live_games.LiveGamesRepository;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.player.adwizz.ObleNoUrlDecorationUseCase;
import com.wd.mobile.player.adwizz.BelmeFenManager;
import com.wd.mobile.player.common.MediaServiceConnection;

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
public final class LiveGamesViewModel_Factory implements Factory<LiveGamesViewModel> {
  // Each field holds a provider rather than the object itself, which leaves resolution to get.
  private final Provider<LiveGamesRepository> liveGamesRepositoryProvider;

  private final Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<MediaServiceConnection> mediaServiceConnectionProvider;

  private final Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider;

  private final Provider<BelmeFenManager> belmeFenManagerProvider;

  // Feeds the eighth view model constructor argument, which is named isAdsEnabled there.
  private final Provider<ObleNoEnabledUseCase> isAdsEnabledProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  // Stores the providers without calling them, so building the factory touches no dependency.
  public LiveGamesViewModel_Factory(Provider<LiveGamesRepository> liveGamesRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider,
      Provider<BelmeFenManager> belmeFenManagerProvider,
      Provider<ObleNoEnabledUseCase> isAdsEnabledProvider,
      Provider<BrandMapper> brandMapperProvider) {
    this.liveGamesRepositoryProvider = liveGamesRepositoryProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.mediaServiceConnectionProvider = mediaServiceConnectionProvider;
    this.obleNoUrlDecorationUseCaseProvider = obleNoUrlDecorationUseCaseProvider;
    this.belmeFenManagerProvider = belmeFenManagerProvider;
    this.isAdsEnabledProvider = isAdsEnabledProvider;
    this.brandMapperProvider = brandMapperProvider;
  }

  @Override
  public LiveGamesViewModel get() {
    // Each call resolves all nine providers and constructs a new view model; this factory keeps no
    // instance of its own. The providers are read left to right, so any work they do in get
    // happens in that order.
    return newInstance(liveGamesRepositoryProvider.get(), analyticsUseCaseProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), mediaServiceConnectionProvider.get(), obleNoUrlDecorationUseCaseProvider.get(), belmeFenManagerProvider.get(), isAdsEnabledProvider.get(), brandMapperProvider.get());
  }

  // Static equivalent of the constructor; it returns a new factory on every call.
  public static LiveGamesViewModel_Factory create(
      Provider<LiveGamesRepository> liveGamesRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsUseCaseProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider,
      Provider<BelmeFenManager> belmeFenManagerProvider,
      Provider<ObleNoEnabledUseCase> isAdsEnabledProvider,
      Provider<BrandMapper> brandMapperProvider) {
    return new LiveGamesViewModel_Factory(liveGamesRepositoryProvider, analyticsUseCaseProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, mediaServiceConnectionProvider, obleNoUrlDecorationUseCaseProvider, belmeFenManagerProvider, isAdsEnabledProvider, brandMapperProvider);
  }

  // Parameter positions mirror the LiveGamesViewModel constructor. All nine types differ, so a
  // misordered argument fails to compile instead of passing silently.
  public static LiveGamesViewModel newInstance(LiveGamesRepository liveGamesRepository,
      AnalyticsTrackingUseCase analyticsUseCase, GetPageTrackingMapUseCase getPageTrackingMap,
      WelredorPageTrackUseCase welredorPageTrackUseCase,
      MediaServiceConnection mediaServiceConnection,
      ObleNoUrlDecorationUseCase obleNoUrlDecorationUseCase, BelmeFenManager belmeFenManager,
      ObleNoEnabledUseCase isAdsEnabled, BrandMapper brandMapper) {
    return new LiveGamesViewModel(liveGamesRepository, analyticsUseCase, getPageTrackingMap, welredorPageTrackUseCase, mediaServiceConnection, obleNoUrlDecorationUseCase, belmeFenManager, isAdsEnabled, brandMapper);
  }
}
