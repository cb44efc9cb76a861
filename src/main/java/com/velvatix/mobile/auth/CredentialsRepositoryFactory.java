package com.velvatix.mobile.auth;

import com.velvatix.mobile.core.auth.IdTokenSessionMapper;

import app.services.AppLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import storage.SessionStorage;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The Singleton scope is only recorded here as metadata; this class itself never caches.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.velvatix.mobile.core.common.network.Dispatcher")
@DaggerGenerated
public final class CredentialsRepositoryFactory implements Factory<CredentialsRepositoryImpl> {
  public final Provider<SessionStorage> localDataSourceProvider;

  public final Provider<AppLogger> remoteDataSourceProvider;

  public final Provider<IdTokenSessionMapper> sessionStoreProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public CredentialsRepositoryFactory(Provider<SessionStorage> localDataSourceProvider,
      Provider<AppLogger> remoteDataSourceProvider,
      Provider<IdTokenSessionMapper> sessionStoreProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Builds a new CredentialsRepositoryImpl on every call, resolving each of the four providers
   * once.
   */
  @Override
  public CredentialsRepositoryImpl get() {
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), sessionStoreProvider.get(), dispatcherProvider.get());
  }

  public static CredentialsRepositoryFactory create(
      Provider<SessionStorage> localDataSourceProvider,
      Provider<AppLogger> remoteDataSourceProvider,
      Provider<IdTokenSessionMapper> sessionStoreProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CredentialsRepositoryFactory(localDataSourceProvider, remoteDataSourceProvider, sessionStoreProvider, dispatcherProvider);
  }

  /**
   * Arguments are passed by position, so this order must match the CredentialsRepositoryImpl
   * constructor. The type decides which slot each provider fills, not the field name.
   */
  public static CredentialsRepositoryImpl newInstance(SessionStorage localDataSource,
      AppLogger remoteDataSource, IdTokenSessionMapper sessionStore, CoroutineDispatcher dispatcher) {
    return new CredentialsRepositoryImpl(localDataSource, remoteDataSource, sessionStore, dispatcher);
  }
}
