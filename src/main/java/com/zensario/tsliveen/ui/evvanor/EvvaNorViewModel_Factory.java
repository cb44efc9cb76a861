/*
 * Resolves EvvaNorViewModel's dependencies and calls its constructor. Each dependency arrives as a
 * Provider and is kept in a final field. Its value is requested only inside get(), which passes
 * the results straight to newInstance. create() and the public constructor build the factory the
 * same way. Code that already holds resolved values can call newInstance directly and skip the
 * providers.
 */
package com.zensario.tsliveen.ui.evvanor;

import com.wd.mobile.core.domain.obleno.ObleNoEnabledUseCase;
import com.wd.mobile.core.domain.alexa.repository.AlexaRepository;
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig;
import com.wd.mobile.core.domain.authentication.CredentialsRepository;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.common.PlaceholderManager;
import com.wd.mobile.core.domain.live.LiveStationRepository;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;
import com.wd.mobile.player.adwizz.BelmeFenManager;
import com.wd.mobile.player.adwizz.ObleNoUrlDecorationUseCase;
import com.wd.mobile.player.common.MediaServiceConnection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds EvvaNorViewModel from fourteen dependencies. No scope is declared, so every get()
 * makes a new view model. Keeping one per screen is left to the ViewModel store that calls this
 * factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EvvaNorViewModel_Factory implements Factory<EvvaNorViewModel> {
  /**
   * Providers rather than values are held, so a get() call resolves each dependency at that
   * moment; if a binding is scoped, its provider hands back the shared instance and only the view
   * model itself is new.
   */
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<AlexaRepository> alexaRepositoryProvider;

  private final Provider<MediaServiceConnection> mediaServiceConnectionProvider;

  private final Provider<BelmeFenManager> belmeFenManagerProvider;

  private final Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider;

  private final Provider<LiveStationRepository> liveStationRepositoryProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<PlaceholderManager> placeholderManagerProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  private final Provider<CredentialsRepository> credentialsRepositoryProvider;

  /**
   * The field name differs from its type: it supplies an ObleNoEnabledUseCase, passed as the
   * constructor's last argument.
   */
  private final Provider<ObleNoEnabledUseCase> isAdsEnabledProvider;

  /**
   * Stores the providers without calling any of them, so building the factory constructs no
   * dependencies. No argument is checked, so a null provider is accepted here and fails with
   * NullPointerException only on the first get().
   */
  public EvvaNorViewModel_Factory(Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<AlexaRepository> alexaRepositoryProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<BelmeFenManager> belmeFenManagerProvider,
      Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider,
      Provider<LiveStationRepository> liveStationRepositoryProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<PlaceholderManager> placeholderManagerProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<FeatureConfig> featureConfigProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<ObleNoEnabledUseCase> isAdsEnabledProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.alexaRepositoryProvider = alexaRepositoryProvider;
    this.mediaServiceConnectionProvider = mediaServiceConnectionProvider;
    this.belmeFenManagerProvider = belmeFenManagerProvider;
    this.obleNoUrlDecorationUseCaseProvider = obleNoUrlDecorationUseCaseProvider;
    this.liveStationRepositoryProvider = liveStationRepositoryProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.placeholderManagerProvider = placeholderManagerProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    this.isAdsEnabledProvider = isAdsEnabledProvider;
  }

  @Override
  public EvvaNorViewModel get() {
    // Java evaluates arguments left to right, so the providers run in parameter order, from the
    // preferences repository to the ObleNoEnabledUseCase provider. If any provider throws, the
    // later ones are not called, no view model is built and the exception propagates to the caller
    // of get().
    return newInstance(userPreferencesRepositoryProvider.get(), alexaRepositoryProvider.get(), mediaServiceConnectionProvider.get(), belmeFenManagerProvider.get(), obleNoUrlDecorationUseCaseProvider.get(), liveStationRepositoryProvider.get(), brandMapperProvider.get(), placeholderManagerProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), analyticsTrackingUseCaseProvider.get(), featureConfigProvider.get(), credentialsRepositoryProvider.get(), isAdsEnabledProvider.get());
  }

  /**
   * Passes the providers to the constructor unchanged; nothing is cached, so two calls with the
   * same providers give two separate factories, each building its own view models.
   */
  public static EvvaNorViewModel_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<AlexaRepository> alexaRepositoryProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<BelmeFenManager> belmeFenManagerProvider,
      Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider,
      Provider<LiveStationRepository> liveStationRepositoryProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<PlaceholderManager> placeholderManagerProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<FeatureConfig> featureConfigProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<ObleNoEnabledUseCase> isAdsEnabledProvider) {
    // The constructor takes these same fourteen types in the same order, and because they are all
    // distinct, a mismatch between this call and the constructor is caught at compile time.
    return new EvvaNorViewModel_Factory(userPreferencesRepositoryProvider, alexaRepositoryProvider, mediaServiceConnectionProvider, belmeFenManagerProvider, obleNoUrlDecorationUseCaseProvider, liveStationRepositoryProvider, brandMapperProvider, placeholderManagerProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, analyticsTrackingUseCaseProvider, featureConfigProvider, credentialsRepositoryProvider, isAdsEnabledProvider);
  }

  /**
   * Builds the view model from values already resolved. The parameter order must match the
   * EvvaNorViewModel constructor. Every type here is distinct, so a reordering that is not
   * mirrored fails to compile and does not swap values silently.
   */
  public static EvvaNorViewModel newInstance(
      UserPreferencesRepository userPreferencesRepository, AlexaRepository alexaRepository,
      MediaServiceConnection connection, BelmeFenManager belmeFenManager,
      ObleNoUrlDecorationUseCase obleNoUrlDecorationUseCase,
      LiveStationRepository liveStationRepository, BrandMapper brandMapper,
      PlaceholderManager placeholderManager, GetPageTrackingMapUseCase getPageTrackingMapUseCase,
      WelredorPageTrackUseCase welredorPageTrackUseCase,
      AnalyticsTrackingUseCase analyticsTrackingUseCase, FeatureConfig featureConfig,
      CredentialsRepository credentialsRepository, ObleNoEnabledUseCase isAdsEnabled) {
    // Values pass through unchanged with no null checks, so a null from a provider or from a
    // direct caller reaches the EvvaNorViewModel constructor as it is.
    return new EvvaNorViewModel(userPreferencesRepository, alexaRepository, connection, belmeFenManager, obleNoUrlDecorationUseCase, liveStationRepository, brandMapper, placeholderManager, getPageTrackingMapUseCase, welredorPageTrackUseCase, analyticsTrackingUseCase, featureConfig, credentialsRepository, isAdsEnabled);
  }
}
