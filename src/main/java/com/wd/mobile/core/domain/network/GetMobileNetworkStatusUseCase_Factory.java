/*
 * Supplies GetMobileNetworkStatusUseCase objects to the dependency graph. The factory holds a
 * provider of NetworkStatusRepository, and each get() asks that provider for a repository and
 * passes it to newInstance, which calls the use case constructor. create wraps a provider in a new
 * factory, and newInstance also works on its own when a repository is already at hand.
 */
package com.wd.mobile.core.domain.network;

import com.wd.mobile.core.domain.network.repository.NetworkStatusRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded as metadata. get() still builds a new use case on each
 * call, so one shared instance exists only if whatever holds this factory caches the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetMobileNetworkStatusUseCase_Factory implements Factory<GetMobileNetworkStatusUseCase> {
  private final Provider<NetworkStatusRepository> networkStatusRepositoryProvider;

  public GetMobileNetworkStatusUseCase_Factory(
      Provider<NetworkStatusRepository> networkStatusRepositoryProvider) {
    this.networkStatusRepositoryProvider = networkStatusRepositoryProvider;
  }

  @Override
  public GetMobileNetworkStatusUseCase get() {
    // The repository is fetched on each call rather than once in the constructor, so the
    // provider's own binding decides whether repeated calls see the same repository.
    return newInstance(networkStatusRepositoryProvider.get());
  }

  public static GetMobileNetworkStatusUseCase_Factory create(
      Provider<NetworkStatusRepository> networkStatusRepositoryProvider) {
    return new GetMobileNetworkStatusUseCase_Factory(networkStatusRepositoryProvider);
  }

  public static GetMobileNetworkStatusUseCase newInstance(
      NetworkStatusRepository networkStatusRepository) {
    return new GetMobileNetworkStatusUseCase(networkStatusRepository);
  }
}
