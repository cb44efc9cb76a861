/*
 * Dagger factory that supplies an OblenoSDKConfig by passing the Hilt ApplicationContext-qualified
 * Context to UtilProvidesModule.provideOblenoConfig. Each get() fetches the Context from its
 * provider at that moment, not when create() wires the factory. The Singleton scope metadata only
 * records the scope: get() keeps no instance, so any reuse comes from whatever wraps this factory.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.obleno.sdk.OblenoSDKConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class UtilProvidesModule_ProvideOblenoConfigFactory implements Factory<OblenoSDKConfig> {
  private final UtilProvidesModule module;

  private final Provider<Context> contextProvider;

  public UtilProvidesModule_ProvideOblenoConfigFactory(UtilProvidesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OblenoSDKConfig get() {
    return provideOblenoConfig(module, contextProvider.get());
  }

  public static UtilProvidesModule_ProvideOblenoConfigFactory create(UtilProvidesModule module,
      Provider<Context> contextProvider) {
    return new UtilProvidesModule_ProvideOblenoConfigFactory(module, contextProvider);
  }

  public static OblenoSDKConfig provideOblenoConfig(UtilProvidesModule instance, Context context) {
    // A null from the module throws NullPointerException here instead of reaching injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideOblenoConfig(context));
  }
}
