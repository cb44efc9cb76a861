/*
 * Dagger factory for AcastAppInfo that delegates to WDAbstractModule.provideAcastAppInfo, which
 * needs no other bindings. get() and the static helper call the module on every use and reject a
 * null result. The Singleton metadata only describes the binding, so one shared instance has to
 * come from outside this class.
 */
package com.zensario.tsliveen.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import acast.AcastAppInfo;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WDAbstractModule_ProvideAcastAppInfoFactory implements Factory<AcastAppInfo> {
  private final WDAbstractModule module;

  public WDAbstractModule_ProvideAcastAppInfoFactory(WDAbstractModule module) {
    this.module = module;
  }

  @Override
  public AcastAppInfo get() {
    return provideAcastAppInfo(module);
  }

  public static WDAbstractModule_ProvideAcastAppInfoFactory create(WDAbstractModule module) {
    return new WDAbstractModule_ProvideAcastAppInfoFactory(module);
  }

  public static AcastAppInfo provideAcastAppInfo(WDAbstractModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAcastAppInfo());
  }
}
