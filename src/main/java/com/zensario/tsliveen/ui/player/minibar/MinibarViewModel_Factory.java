/*
 * Builds MinibarViewModel instances for Dagger from seven providers, one per constructor argument.
 * The constructor, or the static create, stores the providers. Each get call pulls a value from
 * every provider in argument order and passes them to the static newInstance, which calls the
 * MinibarViewModel constructor. The factory records no scope, so each get yields a new
 * MinibarViewModel even when some dependencies are shared.
 */
package com.zensario.tsliveen.ui.player.minibar;

import com.wd.mobile.core.domain.obleno.ObleNoEnabledUseCase;
import com.wd.mobile.core.domain.common.ConfigRepository;
import com.wd.mobile.core.domain.common.PlaceholderManager;
import com.wd.mobile.core.domain.live.LiveStationRepository;
import com.wd.mobile.player.adwizz.BelmeFenManager;
import com.wd.mobile.player.adwizz.ObleNoUrlDecorationUseCase;
import com.wd.mobile.player.common.MediaServiceConnection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MinibarViewModel_Factory implements Factory<MinibarViewModel> {
  /**
   * Providers are kept rather than resolved, so no dependency is obtained until get runs.
   */
  private final Provider<MediaServiceConnection> mediaServiceConnectionProvider;

  private final Provider<BelmeFenManager> belmeFenManagerProvider;

  private final Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PlaceholderManager> placeholderManagerProvider;

  private final Provider<LiveStationRepository> liveStationRepositoryProvider;

  /**
   * This provider supplies the ObleNoEnabledUseCase that goes in as the constructor's last
   * argument, isAdsEnabled.
   */
  private final Provider<ObleNoEnabledUseCase> isAdsEnabledProvider;

  /**
   * Stores each provider as given; none is called or checked here, so a failing provider only
   * surfaces inside get.
   */
  public MinibarViewModel_Factory(Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<BelmeFenManager> belmeFenManagerProvider,
      Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlaceholderManager> placeholderManagerProvider,
      Provider<LiveStationRepository> liveStationRepositoryProvider,
      Provider<ObleNoEnabledUseCase> isAdsEnabledProvider) {
    // The assignments need no particular order; all seven fields are final and set once.
    this.mediaServiceConnectionProvider = mediaServiceConnectionProvider;
    this.belmeFenManagerProvider = belmeFenManagerProvider;
    this.obleNoUrlDecorationUseCaseProvider = obleNoUrlDecorationUseCaseProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.placeholderManagerProvider = placeholderManagerProvider;
    this.liveStationRepositoryProvider = liveStationRepositoryProvider;
    this.isAdsEnabledProvider = isAdsEnabledProvider;
  }

  @Override
  public MinibarViewModel get() {
    // If any provider throws, the values already fetched are dropped and no MinibarViewModel is
    // built.
    return newInstance(mediaServiceConnectionProvider.get(), belmeFenManagerProvider.get(), obleNoUrlDecorationUseCaseProvider.get(), configRepositoryProvider.get(), placeholderManagerProvider.get(), liveStationRepositoryProvider.get(), isAdsEnabledProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor; since every provider type here
   * differs, passing them out of order fails to compile instead of miswiring.
   */
  public static MinibarViewModel_Factory create(Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<BelmeFenManager> belmeFenManagerProvider,
      Provider<ObleNoUrlDecorationUseCase> obleNoUrlDecorationUseCaseProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlaceholderManager> placeholderManagerProvider,
      Provider<LiveStationRepository> liveStationRepositoryProvider,
      Provider<ObleNoEnabledUseCase> isAdsEnabledProvider) {
    return new MinibarViewModel_Factory(mediaServiceConnectionProvider, belmeFenManagerProvider, obleNoUrlDecorationUseCaseProvider, configRepositoryProvider, placeholderManagerProvider, liveStationRepositoryProvider, isAdsEnabledProvider);
  }

  /**
   * Builds a MinibarViewModel from already-resolved dependencies without providers; get also ends
   * here, so both paths reach the constructor with the same argument order.
   */
  public static MinibarViewModel newInstance(MediaServiceConnection mediaServiceConnection,
      BelmeFenManager belmeFenManager, ObleNoUrlDecorationUseCase obleNoUrlDecorationUseCase,
      ConfigRepository configRepository, PlaceholderManager placeholderManager,
      LiveStationRepository liveStationRepository, ObleNoEnabledUseCase isAdsEnabled) {
    return new MinibarViewModel(mediaServiceConnection, belmeFenManager, obleNoUrlDecorationUseCase, configRepository, placeholderManager, liveStationRepository, isAdsEnabled);
  }
}
