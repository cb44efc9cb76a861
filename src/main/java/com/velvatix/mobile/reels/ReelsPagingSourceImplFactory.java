/*
 * Builds ReelsPagingSourceImpl objects for dependency injection from two providers, one for the
 * MediaDatabase and one for the VelvaTixService. The static create method wraps the providers in a
 * factory, get pulls a value from each provider, and newInstance passes the two values to the
 * constructor.
 */
package com.velvatix.mobile.reels;

import com.velvatix.mobile.core.database.MediaDatabase;
import com.velvatix.mobile.core.network.VelvaTixService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReelsPagingSourceImplFactory implements Factory<ReelsPagingSourceImpl> {
  public final Provider<MediaDatabase> mediaDatabaseProvider;

  public final Provider<VelvaTixService> networkApiProvider;

  public ReelsPagingSourceImplFactory(Provider<MediaDatabase> mediaDatabaseProvider,
      Provider<VelvaTixService> networkApiProvider) {
    this.mediaDatabaseProvider = mediaDatabaseProvider;
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public ReelsPagingSourceImpl get() {
    // Both providers are asked on every call and a new paging source is returned each time, with
    // the database first and the service second, as the constructor expects.
    return newInstance(mediaDatabaseProvider.get(), networkApiProvider.get());
  }

  public static ReelsPagingSourceImplFactory create(
      Provider<MediaDatabase> mediaDatabaseProvider,
      Provider<VelvaTixService> networkApiProvider) {
    return new ReelsPagingSourceImplFactory(mediaDatabaseProvider, networkApiProvider);
  }

  public static ReelsPagingSourceImpl newInstance(MediaDatabase mediaDatabase,
      VelvaTixService networkApi) {
    return new ReelsPagingSourceImpl(mediaDatabase, networkApi);
  }
}
