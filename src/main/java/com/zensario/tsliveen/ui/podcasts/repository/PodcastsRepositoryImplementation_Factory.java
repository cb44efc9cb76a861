/*
 * Builds PodcastsRepositoryImplementation from six dependencies: an application context, the
 * podcasts service, the episodes DAO, the media database, the podcasts DAO and a coroutine
 * dispatcher. The constructor only stores one Provider for each dependency. get() resolves all six
 * and passes them to newInstance(), which calls the repository constructor in the same order.
 * get() makes a new repository on every call, so single-instance behavior under the Singleton
 * scope metadata must come from whatever holds this factory.
 */
package com.zensario.tsliveen.ui.podcasts.repository;

import android.content.Context;

import com.wd.mobile.core.domain.api.PodcastsService;
import com.wd.mobile.player.media.data.MediaDatabase;
import com.wd.mobile.player.media.data.PodcastsDao;
import com.wd.mobile.player.media.data.EpisodesDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.wd.mobile.core.di.Dispatcher"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PodcastsRepositoryImplementation_Factory implements Factory<PodcastsRepositoryImplementation> {
  // Matches the constructor argument marked with the ApplicationContext qualifier listed in the
  // metadata above.
  private final Provider<Context> contextProvider;

  private final Provider<PodcastsService> podcastsServiceProvider;

  private final Provider<EpisodesDao> episodesDaoProvider;

  private final Provider<MediaDatabase> dbProvider;

  private final Provider<PodcastsDao> podcastsDaoProvider;

  // Supplies the dispatcher argument, which carries the Dispatcher qualifier listed in the
  // metadata.
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PodcastsRepositoryImplementation_Factory(Provider<Context> contextProvider,
      Provider<PodcastsService> podcastsServiceProvider,
      Provider<EpisodesDao> episodesDaoProvider, Provider<MediaDatabase> dbProvider,
      Provider<PodcastsDao> podcastsDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.podcastsServiceProvider = podcastsServiceProvider;
    this.episodesDaoProvider = episodesDaoProvider;
    this.dbProvider = dbProvider;
    this.podcastsDaoProvider = podcastsDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PodcastsRepositoryImplementation get() {
    // Calls each provider's get() once per repository built, in constructor order. If a provider
    // throws, construction stops before the repository exists.
    return newInstance(contextProvider.get(), podcastsServiceProvider.get(), episodesDaoProvider.get(), dbProvider.get(), podcastsDaoProvider.get(), dispatcherProvider.get());
  }

  // Only wraps the six providers. Nothing is resolved until get() runs.
  public static PodcastsRepositoryImplementation_Factory create(Provider<Context> contextProvider,
      Provider<PodcastsService> podcastsServiceProvider,
      Provider<EpisodesDao> episodesDaoProvider, Provider<MediaDatabase> dbProvider,
      Provider<PodcastsDao> podcastsDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PodcastsRepositoryImplementation_Factory(contextProvider, podcastsServiceProvider, episodesDaoProvider, dbProvider, podcastsDaoProvider, dispatcherProvider);
  }

  // Builds the repository from values the caller has already resolved, with no providers involved.
  // The order is context, service, episodes DAO, database, podcasts DAO, dispatcher.
  public static PodcastsRepositoryImplementation newInstance(Context context,
      PodcastsService podcastsService, EpisodesDao episodesDao, MediaDatabase db,
      PodcastsDao podcastsDao, CoroutineDispatcher dispatcher) {
    return new PodcastsRepositoryImplementation(context, podcastsService, episodesDao, db, podcastsDao, dispatcher);
  }
}
