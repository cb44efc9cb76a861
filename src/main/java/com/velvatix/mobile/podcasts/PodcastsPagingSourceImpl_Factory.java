/*
 * Builds PodcastsPagingSourceImpl from a media database and a network service. Each get takes both
 * from their providers, so every call makes a new paging source.
 */
package com.velvatix.mobile.podcasts;

import com.velvatix.mobile.core.database.MediaDatabase;
import com.velvatix.mobile.core.network.VelvaTixService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PodcastsPagingSourceImpl_Factory implements Factory<PodcastsPagingSourceImpl> {
  public final Provider<MediaDatabase> databaseProvider;

  public final Provider<VelvaTixService> networkServiceProvider;

  public PodcastsPagingSourceImpl_Factory(Provider<MediaDatabase> databaseProvider,
      Provider<VelvaTixService> networkServiceProvider) {
    this.databaseProvider = databaseProvider;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public PodcastsPagingSourceImpl get() {
    // The database is fetched before the network service, matching the parameter order of
    // newInstance.
    return newInstance(databaseProvider.get(), networkServiceProvider.get());
  }

  public static PodcastsPagingSourceImpl_Factory create(
      Provider<MediaDatabase> databaseProvider,
      Provider<VelvaTixService> networkServiceProvider) {
    return new PodcastsPagingSourceImpl_Factory(databaseProvider, networkServiceProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies; no provider is consulted.
   */
  public static PodcastsPagingSourceImpl newInstance(MediaDatabase database,
      VelvaTixService networkService) {
    return new PodcastsPagingSourceImpl(database, networkService);
  }
}
