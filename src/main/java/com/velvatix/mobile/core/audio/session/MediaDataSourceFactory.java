package com.velvatix.mobile.core.audio.session;

import app.config.ConfigRepository;
import app.config.DateFormatter;

import com.velvatix.mobile.core.database.dao.MediaHistoryDao;
import com.velvatix.mobile.core.database.dao.TimeMapDao;
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.Clock;

import javax.annotation.processing.Generated;

import kotlinx.coroutines.CoroutineDispatcher;

import session.CacheSource;
import session.LocalSource;
import session.NetworkSource;
import session.RemoteSource;

@ScopeMetadata
@QualifierMetadata("com.velvatix.mobile.core.common.network.Dispatcher")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MediaDataSourceFactory implements Factory<MediaDataSourceImpl> {
  public final Provider<LocalSource> localSourceProvider;

  public final Provider<RemoteSource> remoteSourceProvider;

  public final Provider<CacheSource> cacheSourceProvider;

  public final Provider<MediaHistoryDao> lastPlayedMediaDaoProvider;

  public final Provider<NetworkSource> networkSourceProvider;

  public final Provider<TimeMapDao> mediaPlaybackDaoProvider;

  public final Provider<DateFormatter> ordinalDateProvider;

  public final Provider<ConfigRepository> placeholderManagerProvider;

  public final Provider<Clock> clockProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<UserPreferencesDataSource> preferencesProvider;

  public MediaDataSourceFactory(Provider<LocalSource> localSourceProvider,
      Provider<RemoteSource> remoteSourceProvider, Provider<CacheSource> cacheSourceProvider,
      Provider<MediaHistoryDao> lastPlayedMediaDaoProvider, Provider<NetworkSource> networkSourceProvider,
      Provider<TimeMapDao> mediaPlaybackDaoProvider, Provider<DateFormatter> ordinalDateProvider,
      Provider<ConfigRepository> placeholderManagerProvider, Provider<Clock> clockProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<UserPreferencesDataSource> preferencesProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.cacheSourceProvider = cacheSourceProvider;
    this.lastPlayedMediaDaoProvider = lastPlayedMediaDaoProvider;
    this.networkSourceProvider = networkSourceProvider;
    this.mediaPlaybackDaoProvider = mediaPlaybackDaoProvider;
    this.ordinalDateProvider = ordinalDateProvider;
    this.placeholderManagerProvider = placeholderManagerProvider;
    this.clockProvider = clockProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MediaDataSourceImpl get() {
    return newInstance(localSourceProvider.get(), remoteSourceProvider.get(), cacheSourceProvider.get(), lastPlayedMediaDaoProvider.get(), networkSourceProvider.get(), mediaPlaybackDaoProvider.get(), ordinalDateProvider.get(), placeholderManagerProvider.get(), clockProvider.get(), dispatcherProvider.get(), preferencesProvider.get());
  }

  public static MediaDataSourceFactory create(Provider<LocalSource> localSourceProvider,
      Provider<RemoteSource> remoteSourceProvider, Provider<CacheSource> cacheSourceProvider,
      Provider<MediaHistoryDao> lastPlayedMediaDaoProvider, Provider<NetworkSource> networkSourceProvider,
      Provider<TimeMapDao> mediaPlaybackDaoProvider, Provider<DateFormatter> ordinalDateProvider,
      Provider<ConfigRepository> placeholderManagerProvider, Provider<Clock> clockProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<UserPreferencesDataSource> preferencesProvider) {
    return new MediaDataSourceFactory(localSourceProvider, remoteSourceProvider, cacheSourceProvider, lastPlayedMediaDaoProvider, networkSourceProvider, mediaPlaybackDaoProvider, ordinalDateProvider, placeholderManagerProvider, clockProvider, dispatcherProvider, preferencesProvider);
  }

  public static MediaDataSourceImpl newInstance(LocalSource localSource, RemoteSource remoteSource,
      CacheSource cacheSource, MediaHistoryDao lastPlayedMediaDao, NetworkSource networkSource,
      TimeMapDao mediaPlaybackDao, DateFormatter ordinalDate, ConfigRepository placeholderManager,
      Clock clock, CoroutineDispatcher dispatcher, UserPreferencesDataSource preferences) {
    return new MediaDataSourceImpl(localSource, remoteSource, cacheSource, lastPlayedMediaDao, networkSource, mediaPlaybackDao, ordinalDate, placeholderManager, clock, dispatcher, preferences);
  }
}
