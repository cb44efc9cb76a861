/*
 * Supplies GetNetworkStatusUseCase objects, using the same NetworkStatusRepository type as the
 * mobile variant. get() takes a repository from the stored provider and passes it to newInstance,
 * which builds the use case. create only wraps the provider, so no repository is requested until
 * the first get().
 */
package com.wd.mobile.core.domain.network;

import com.wd.mobile.core.domain.network.repository.NetworkStatusRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope appears here as metadata only, because nothing in the class caches the result of
 * get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetNetworkStatusUseCase_Factory implements Factory<GetNetworkStatusUseCase> {
  private final Provider<NetworkStatusRepository> networkStatusRepositoryProvider;

  public GetNetworkStatusUseCase_Factory(
      Provider<NetworkStatusRepository> networkStatusRepositoryProvider) {
    this.networkStatusRepositoryProvider = networkStatusRepositoryProvider;
  }

  @Override
  public GetNetworkStatusUseCase get() {
    // The provider is asked anew on each get(), so a changed repository binding takes effect
    // without touching this factory.
    return newInstance(networkStatusRepositoryProvider.get());
  }

  public static GetNetworkStatusUseCase_Factory create(
      Provider<NetworkStatusRepository> networkStatusRepositoryProvider) {
    return new GetNetworkStatusUseCase_Factory(networkStatusRepositoryProvider);
  }

  public static GetNetworkStatusUseCase newInstance(
      NetworkStatusRepository networkStatusRepository) {
    return new GetNetworkStatusUseCase(networkStatusRepository);
  }
}
