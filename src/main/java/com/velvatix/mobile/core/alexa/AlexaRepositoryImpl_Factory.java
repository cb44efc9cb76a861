/*
 * Dagger factory that builds an AlexaRepositoryImpl from an AlexaService, reading the service
 * provider again on each get().
 */
package com.velvatix.mobile.core.alexa;

import com.velvatix.mobile.core.network.alexa.AlexaService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope metadata only tags the binding; this class caches nothing, so get()
 * constructs a new repository every time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AlexaRepositoryImpl_Factory implements Factory<AlexaRepositoryImpl> {
  public final Provider<AlexaService> serviceProvider;

  public AlexaRepositoryImpl_Factory(Provider<AlexaService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AlexaRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }

  public static AlexaRepositoryImpl_Factory create(Provider<AlexaService> serviceProvider) {
    return new AlexaRepositoryImpl_Factory(serviceProvider);
  }

  /**
   * Lets callers that already hold an AlexaService build the repository without a Provider.
   */
  public static AlexaRepositoryImpl newInstance(AlexaService service) {
    return new AlexaRepositoryImpl(service);
  }
}
