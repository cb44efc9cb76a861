/*
 * Dagger factory that creates the Tealium instance from the Application through
 * WDAppModule.provideTealiumInstance. The Application comes from a Provider and is fetched only
 * when get() runs, not when create() wires the factory. The module receives it as its parameter
 * named context.
 */
package com.zensario.tsliveen.di.modules;

import android.app.Application;

import com.tealium.library.Tealium;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WDAppModule_ProvideTealiumInstanceFactory implements Factory<Tealium> {
  private final WDAppModule module;

  private final Provider<Application> contextProvider;

  public WDAppModule_ProvideTealiumInstanceFactory(WDAppModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Tealium get() {
    // Each call asks the module again; the Singleton scope in the metadata is applied by whatever
    // wraps this factory.
    return provideTealiumInstance(module, contextProvider.get());
  }

  public static WDAppModule_ProvideTealiumInstanceFactory create(WDAppModule module,
      Provider<Application> contextProvider) {
    return new WDAppModule_ProvideTealiumInstanceFactory(module, contextProvider);
  }

  public static Tealium provideTealiumInstance(WDAppModule instance, Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTealiumInstance(context));
  }
}
