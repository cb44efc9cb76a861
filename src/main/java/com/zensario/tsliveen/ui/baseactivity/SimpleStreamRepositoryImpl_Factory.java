/*
 * Dagger factory for SimpleStreamRepositoryImpl. It holds a SimpleStreamService provider, resolves
 * it on each get, and passes the service to the repository's constructor through newInstance.
 */
package com.zensario.tsliveen.ui.baseactivity;

import com.wd.mobile.core.domain.simplestream.SimpleStreamService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope metadata marks this binding as scoped. The factory itself still creates a
 * new repository on every get, so single-instance caching must come from whatever wraps this
 * factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SimpleStreamRepositoryImpl_Factory implements Factory<SimpleStreamRepositoryImpl> {
  private final Provider<SimpleStreamService> simpleStreamServiceProvider;

  public SimpleStreamRepositoryImpl_Factory(
      Provider<SimpleStreamService> simpleStreamServiceProvider) {
    this.simpleStreamServiceProvider = simpleStreamServiceProvider;
  }

  @Override
  public SimpleStreamRepositoryImpl get() {
    // The service is fetched when get is called, not when the factory is built. The repository
    // therefore receives whichever instance the provider yields at that moment.
    return newInstance(simpleStreamServiceProvider.get());
  }

  public static SimpleStreamRepositoryImpl_Factory create(
      Provider<SimpleStreamService> simpleStreamServiceProvider) {
    return new SimpleStreamRepositoryImpl_Factory(simpleStreamServiceProvider);
  }

  public static SimpleStreamRepositoryImpl newInstance(SimpleStreamService simpleStreamService) {
    return new SimpleStreamRepositoryImpl(simpleStreamService);
  }
}
