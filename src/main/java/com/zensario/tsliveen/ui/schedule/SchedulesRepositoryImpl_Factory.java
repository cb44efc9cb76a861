/*
 * Constructs SchedulesRepositoryImpl from a schedules service, a media playback DAO, a
 * PlaceholderManager and a CoroutineScope, each drawn from its own provider when get() runs. The
 * metadata records the Singleton scope and the ApplicationScope qualifier used among these
 * dependencies. This class keeps no instance, so each get() builds a new repository.
 */
package com.zensario.tsliveen.ui.schedule;

import com.wd.mobile.core.domain.api.SchedulesService;
import com.wd.mobile.core.domain.common.PlaceholderManager;
import com.wd.mobile.player.media.data.MediaPlaybackDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.wd.mobile.core.di.ApplicationScope")
@DaggerGenerated
public final class SchedulesRepositoryImpl_Factory implements Factory<SchedulesRepositoryImpl> {
  private final Provider<SchedulesService> schedulesServiceProvider;

  private final Provider<MediaPlaybackDao> mediaPlaybackDaoProvider;

  private final Provider<PlaceholderManager> placeholderManagerProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  /**
   * Only stores the providers; nothing is resolved here, so building the factory never touches the
   * service, DAO or scope.
   */
  public SchedulesRepositoryImpl_Factory(Provider<SchedulesService> schedulesServiceProvider,
      Provider<MediaPlaybackDao> mediaPlaybackDaoProvider,
      Provider<PlaceholderManager> placeholderManagerProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.schedulesServiceProvider = schedulesServiceProvider;
    this.mediaPlaybackDaoProvider = mediaPlaybackDaoProvider;
    this.placeholderManagerProvider = placeholderManagerProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public SchedulesRepositoryImpl get() {
    // Java evaluates the arguments left to right, so the providers are called in constructor
    // order; if one throws, the later ones are not called and no repository is built.
    return newInstance(schedulesServiceProvider.get(), mediaPlaybackDaoProvider.get(), placeholderManagerProvider.get(), externalScopeProvider.get());
  }

  public static SchedulesRepositoryImpl_Factory create(
      Provider<SchedulesService> schedulesServiceProvider,
      Provider<MediaPlaybackDao> mediaPlaybackDaoProvider,
      Provider<PlaceholderManager> placeholderManagerProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    // Each call returns a new factory around the given providers; nothing is shared between
    // factories.
    return new SchedulesRepositoryImpl_Factory(schedulesServiceProvider, mediaPlaybackDaoProvider, placeholderManagerProvider, externalScopeProvider);
  }

  public static SchedulesRepositoryImpl newInstance(SchedulesService schedulesService,
      MediaPlaybackDao mediaPlaybackDao, PlaceholderManager placeholderManager,
      CoroutineScope externalScope) {
    // The four parameter types are all different, so arguments passed out of order fail to compile
    // instead of wiring the wrong dependency.
    return new SchedulesRepositoryImpl(schedulesService, mediaPlaybackDao, placeholderManager, externalScope);
  }
}
