/*
 * Builds the singleton credentials repository for Dagger. The constructor stores four providers,
 * and each get() call pulls one value from every provider and passes them to the repository
 * constructor in storage, logger, mapper, dispatcher order. get() constructs a new repository on
 * every call, so the singleton scope has to be enforced by whatever caches this factory's output,
 * not by the factory itself.
 */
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
 * Metadata only: it records the singleton scope and that a dependency carries the Dispatcher
 * qualifier, and it does not change what get() does.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.velvatix.mobile.core.common.network.Dispatcher")
@DaggerGenerated
public final class CredentialsRepositoryFactory implements Factory<CredentialsRepositoryImpl> {
  public final Provider<SessionStorage> secureCredentialsStorageProvider;

  public final Provider<AppLogger> monitoringServiceProvider;

  public final Provider<IdTokenSessionMapper> sessionStoreProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public CredentialsRepositoryFactory(Provider<SessionStorage> secureCredentialsStorageProvider,
      Provider<AppLogger> monitoringServiceProvider,
      Provider<IdTokenSessionMapper> sessionStoreProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.secureCredentialsStorageProvider = secureCredentialsStorageProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolves all four providers on every call, so an exception from any provider aborts
   * construction before a repository exists.
   */
  @Override
  public CredentialsRepositoryImpl get() {
    return newInstance(secureCredentialsStorageProvider.get(), monitoringServiceProvider.get(), sessionStoreProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static CredentialsRepositoryFactory create(
      Provider<SessionStorage> secureCredentialsStorageProvider,
      Provider<AppLogger> monitoringServiceProvider,
      Provider<IdTokenSessionMapper> sessionStoreProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CredentialsRepositoryFactory(secureCredentialsStorageProvider, monitoringServiceProvider, sessionStoreProvider, dispatcherProvider);
  }

  /**
   * Builds the repository from already resolved dependencies without going through providers;
   * get() routes through here, so both paths construct identically.
   */
  public static CredentialsRepositoryImpl newInstance(SessionStorage secureCredentialsStorage,
      AppLogger monitoringService, IdTokenSessionMapper sessionStore, CoroutineDispatcher dispatcher) {
    return new CredentialsRepositoryImpl(secureCredentialsStorage, monitoringService, sessionStore, dispatcher);
  }
}
