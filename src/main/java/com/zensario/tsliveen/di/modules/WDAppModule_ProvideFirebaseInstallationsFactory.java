/*
 * Dagger factory that supplies FirebaseInstallations through
 * WDAppModule.provideFirebaseInstallations. It holds only the module. get() goes through the
 * public static provideFirebaseInstallations, so code that already holds a module can reach the
 * same value without a factory object. This class caches nothing despite the Singleton metadata.
 */
package com.zensario.tsliveen.di.modules;

import com.google.firebase.installations.FirebaseInstallations;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WDAppModule_ProvideFirebaseInstallationsFactory implements Factory<FirebaseInstallations> {
  private final WDAppModule module;

  public WDAppModule_ProvideFirebaseInstallationsFactory(WDAppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseInstallations get() {
    return provideFirebaseInstallations(module);
  }

  public static WDAppModule_ProvideFirebaseInstallationsFactory create(WDAppModule module) {
    return new WDAppModule_ProvideFirebaseInstallationsFactory(module);
  }

  public static FirebaseInstallations provideFirebaseInstallations(WDAppModule instance) {
    // A null result throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseInstallations());
  }
}
