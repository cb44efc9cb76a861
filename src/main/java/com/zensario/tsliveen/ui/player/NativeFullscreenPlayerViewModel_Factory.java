/*
 * Builds NativeFullscreenPlayerViewModel for Dagger from fourteen dependencies, each held as a
 * Provider. The constructor and create only store the providers, so nothing is resolved until
 * get(). get() then asks each provider once and passes the results to newInstance, which calls the
 * view-model constructor in the same order. No scope is applied, so each get() yields a separate
 * view model. Whether the dependencies it receives are shared or fresh depends on how those
 * providers are bound.
 */
package com.zensario.tsliveen.ui.player;

import com.wd.mobile.core.domain.obleno.ObleNoEnabledUseCase;
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.common.ConfigRepository;
import com.wd.mobile.core.domain.common.PlaceholderManager;
import com.wd.mobile.core.domain.common.TimestampFormatter;
import com.wd.mobile.core.domain.live.LiveStationRepository;
import com.wd.mobile.core.domain.now_playing.NowPlayingRepository;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.sleeptimer.SleepTimerRepository;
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
public final class NativeFullscreenPlayerViewModel_Factory implements Factory<NativeFullscreenPlayerViewModel> {
  // Providers are kept unresolved so that a dependency is only obtained when a view model is
  // actually built; every field is final and set once in the constructor.
  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  private final Provider<MediaServiceConnection> mediaServiceConnectionProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<SleepTimerRepository> sleepTimerRepositoryProvider;

  private final Provider<NowPlayingRepository> nowPlayingRepositoryProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<BelmeFenManager> belmeFenManagerProvider;

  private final Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider;

  private final Provider<PlaceholderManager> placeholderManagerProvider;

  // Supplies the TimestampFormatter passed as the formatter argument, twelfth of the fourteen.
  private final Provider<TimestampFormatter> formatterProvider;

  private final Provider<LiveStationRepository> liveStationRepositoryProvider;

  // Its field name differs from its type name; it feeds the isAdsEnabled parameter, last in the
  // constructor order.
  private final Provider<ObleNoEnabledUseCase> isAdsEnabledProvider;

  // Stores the providers without calling them, so any failure inside a provider surfaces only in
  // get(). A null provider is accepted here and only fails with a NullPointerException when get()
  // reaches it.
  public NativeFullscreenPlayerViewModel_Factory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<SleepTimerRepository> sleepTimerRepositoryProvider,
      Provider<NowPlayingRepository> nowPlayingRepositoryProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<BrandMapper> brandMapperProvider, Provider<ConfigRepository> configRepositoryProvider,
      Provider<BelmeFenManager> belmeFenManagerProvider,
      Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider,
      Provider<PlaceholderManager> placeholderManagerProvider,
      Provider<TimestampFormatter> formatterProvider,
      Provider<LiveStationRepository> liveStationRepositoryProvider,
      Provider<ObleNoEnabledUseCase> isAdsEnabledProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.mediaServiceConnectionProvider = mediaServiceConnectionProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.sleepTimerRepositoryProvider = sleepTimerRepositoryProvider;
    this.nowPlayingRepositoryProvider = nowPlayingRepositoryProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.belmeFenManagerProvider = belmeFenManagerProvider;
    this.obleNoUrlDecorationUseCaseProvider = obleNoUrlDecorationUseCaseProvider;
    this.placeholderManagerProvider = placeholderManagerProvider;
    this.formatterProvider = formatterProvider;
    this.liveStationRepositoryProvider = liveStationRepositoryProvider;
    this.isAdsEnabledProvider = isAdsEnabledProvider;
  }

  @Override
  public NativeFullscreenPlayerViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in declaration order,
    // from analyticsTrackingUseCaseProvider to isAdsEnabledProvider. If, say, the fifth
    // (nowPlayingRepositoryProvider) throws, the first four instances have already been obtained,
    // the remaining nine providers are never called, and no view model is created. Calling get()
    // twice calls every provider twice and returns two distinct view models.
    return newInstance(analyticsTrackingUseCaseProvider.get(), mediaServiceConnectionProvider.get(), welredorPageTrackUseCaseProvider.get(), sleepTimerRepositoryProvider.get(), nowPlayingRepositoryProvider.get(), getPageTrackingMapProvider.get(), brandMapperProvider.get(), configRepositoryProvider.get(), belmeFenManagerProvider.get(), obleNoUrlDecorationUseCaseProvider.get(), placeholderManagerProvider.get(), formatterProvider.get(), liveStationRepositoryProvider.get(), isAdsEnabledProvider.get());
  }

  // Forwards the fourteen providers to the constructor unchanged; it adds no checks or caching.
  public static NativeFullscreenPlayerViewModel_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<SleepTimerRepository> sleepTimerRepositoryProvider,
      Provider<NowPlayingRepository> nowPlayingRepositoryProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<BrandMapper> brandMapperProvider, Provider<ConfigRepository> configRepositoryProvider,
      Provider<BelmeFenManager> belmeFenManagerProvider,
      Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider,
      Provider<PlaceholderManager> placeholderManagerProvider,
      Provider<TimestampFormatter> formatterProvider,
      Provider<LiveStationRepository> liveStationRepositoryProvider,
      Provider<ObleNoEnabledUseCase> isAdsEnabledProvider) {
    return new NativeFullscreenPlayerViewModel_Factory(analyticsTrackingUseCaseProvider, mediaServiceConnectionProvider, welredorPageTrackUseCaseProvider, sleepTimerRepositoryProvider, nowPlayingRepositoryProvider, getPageTrackingMapProvider, brandMapperProvider, configRepositoryProvider, belmeFenManagerProvider, obleNoUrlDecorationUseCaseProvider, placeholderManagerProvider, formatterProvider, liveStationRepositoryProvider, isAdsEnabledProvider);
  }

  // Builds the view model from instances already in hand, without touching any provider; get()
  // funnels through here. Each argument goes straight through to the constructor by position, with
  // no null checks, so a null passed here reaches the view model as is.
  public static NativeFullscreenPlayerViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      MediaServiceConnection mediaServiceConnection,
      WelredorPageTrackUseCase welredorPageTrackUseCase,
      SleepTimerRepository sleepTimerRepository, NowPlayingRepository nowPlayingRepository,
      GetPageTrackingMapUseCase getPageTrackingMapUseCase, BrandMapper brandMapper,
      ConfigRepository configRepository, BelmeFenManager belmeFenManager,
      ObleNoUrlDecorationUseCase obleNoUrlDecorationUseCase,
      PlaceholderManager placeholderManager, TimestampFormatter formatter,
      LiveStationRepository liveStationRepository, ObleNoEnabledUseCase isAdsEnabled) {
    return new NativeFullscreenPlayerViewModel(analyticsTrackingUseCase, mediaServiceConnection, welredorPageTrackUseCase, sleepTimerRepository, nowPlayingRepository, getPageTrackingMapUseCase, brandMapper, configRepository, belmeFenManager, obleNoUrlDecorationUseCase, placeholderManager, formatter, liveStationRepository, isAdsEnabled);
  }
}
