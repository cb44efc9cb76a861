package com.velvatix.mobile.ui.brightcove;

import com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamRepository;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.NetworkBackoffUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;

import app.services.ConsentState;
import app.services.FeatureFlags;
import session.UserPreferences;
import settings.GetGoogleAdId;
import settings.PageAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a fresh PlayerBrightcoveViewModel on every get(). It holds only providers, so the scoping
 * of each dependency decides what view models share.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayerBrightcoveViewModelFactory implements Factory<PlayerBrightcoveViewModel> {
  /**
   * Each provider is matched to its constructor argument by its type parameter, not by field name.
   */
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<WelredorEventUseCase> useCaseProvider;

  public final Provider<BrightcoveMediaTracker> viewModelKeyProvider;

  public final Provider<AnalyticsPageParamsUseCase> tripProvider;

  public final Provider<NetworkBackoffUseCase> playbackUseCaseProvider;

  public final Provider<SimpleStreamRepository> simpleStreamProvider;

  public final Provider<ConsentState> analyticsProvider;

  public final Provider<UserPreferences> dispatcherProvider;

  public final Provider<GetGoogleAdId> welredorProvider;

  public final Provider<FeatureFlags> settingsProvider;

  public final Provider<PageAnalytics> keySetProvider;

  public PlayerBrightcoveViewModelFactory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<WelredorEventUseCase> useCaseProvider,
      Provider<BrightcoveMediaTracker> viewModelKeyProvider,
      Provider<AnalyticsPageParamsUseCase> tripProvider,
      Provider<NetworkBackoffUseCase> playbackUseCaseProvider,
      Provider<SimpleStreamRepository> simpleStreamProvider,
      Provider<ConsentState> analyticsProvider, Provider<UserPreferences> dispatcherProvider,
      Provider<GetGoogleAdId> welredorProvider, Provider<FeatureFlags> settingsProvider,
      Provider<PageAnalytics> keySetProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
    this.viewModelKeyProvider = viewModelKeyProvider;
    this.tripProvider = tripProvider;
    this.playbackUseCaseProvider = playbackUseCaseProvider;
    this.simpleStreamProvider = simpleStreamProvider;
    this.analyticsProvider = analyticsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.welredorProvider = welredorProvider;
    this.settingsProvider = settingsProvider;
    this.keySetProvider = keySetProvider;
  }

  /**
   * All eleven providers resolve in argument order on each call, and an exception from any one of
   * them stops creation.
   */
  @Override
  public PlayerBrightcoveViewModel get() {
    return newInstance(analyticsTrackingUseCaseProvider.get(), useCaseProvider.get(), viewModelKeyProvider.get(), tripProvider.get(), playbackUseCaseProvider.get(), simpleStreamProvider.get(), analyticsProvider.get(), dispatcherProvider.get(), welredorProvider.get(), settingsProvider.get(), keySetProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static PlayerBrightcoveViewModelFactory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<WelredorEventUseCase> useCaseProvider,
      Provider<BrightcoveMediaTracker> viewModelKeyProvider,
      Provider<AnalyticsPageParamsUseCase> tripProvider,
      Provider<NetworkBackoffUseCase> playbackUseCaseProvider,
      Provider<SimpleStreamRepository> simpleStreamProvider,
      Provider<ConsentState> analyticsProvider, Provider<UserPreferences> dispatcherProvider,
      Provider<GetGoogleAdId> welredorProvider, Provider<FeatureFlags> settingsProvider,
      Provider<PageAnalytics> keySetProvider) {
    return new PlayerBrightcoveViewModelFactory(analyticsTrackingUseCaseProvider, useCaseProvider, viewModelKeyProvider, tripProvider, playbackUseCaseProvider, simpleStreamProvider, analyticsProvider, dispatcherProvider, welredorProvider, settingsProvider, keySetProvider);
  }

  /**
   * Builds the view model from resolved values. The order must match the PlayerBrightcoveViewModel
   * constructor, and arguments pass through unchecked, nulls included.
   */
  public static PlayerBrightcoveViewModel newInstance(AnalyticsTrackingUseCase useCase,
      WelredorEventUseCase welredorEventUseCase, BrightcoveMediaTracker viewModelKey,
      AnalyticsPageParamsUseCase trip, NetworkBackoffUseCase playbackUseCase,
      SimpleStreamRepository simpleStream, ConsentState analytics, UserPreferences dispatcher,
      GetGoogleAdId welredor, FeatureFlags settings, PageAnalytics keySet) {
    return new PlayerBrightcoveViewModel(useCase, welredorEventUseCase, viewModelKey, trip, playbackUseCase, simpleStream, analytics, dispatcher, welredor, settings, keySet);
  }
}
