/*
 * Dagger factory that gets the FirebaseMessaging instance from
 * WDAppModule.provideFireBaseMessaging and takes no other inputs. get() and the static helper
 * repeat the module call each time and throw on null. Keeping a single instance, as the Singleton
 * metadata records, is left to the component that wraps this factory.
 */
package com.zensario.tsliveen.di.modules;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WDAppModule_ProvideFireBaseMessagingFactory implements Factory<FirebaseMessaging> {
  private final WDAppModule module;

  public WDAppModule_ProvideFireBaseMessagingFactory(WDAppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseMessaging get() {
    return provideFireBaseMessaging(module);
  }

  public static WDAppModule_ProvideFireBaseMessagingFactory create(WDAppModule module) {
    return new WDAppModule_ProvideFireBaseMessagingFactory(module);
  }

  public static FirebaseMessaging provideFireBaseMessaging(WDAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFireBaseMessaging());
  }
}
