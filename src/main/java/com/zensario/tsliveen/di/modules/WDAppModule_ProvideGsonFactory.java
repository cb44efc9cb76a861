/*
 * Dagger factory for the Gson instance built by WDAppModule.provideGson. Every get() calls the
 * module again and rejects null. The class holds no cache, so the Singleton scope in its metadata
 * is honoured by the wrapping component, not here.
 */
package com.zensario.tsliveen.di.modules;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WDAppModule_ProvideGsonFactory implements Factory<Gson> {
  private final WDAppModule module;

  public WDAppModule_ProvideGsonFactory(WDAppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static WDAppModule_ProvideGsonFactory create(WDAppModule module) {
    return new WDAppModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(WDAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
