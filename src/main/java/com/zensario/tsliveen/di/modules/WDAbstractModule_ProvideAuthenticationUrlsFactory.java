/*
 * Dagger factory for AuthenticationUrls that needs nothing beyond WDAbstractModule itself.
 * create() or the constructor stores the module, and get() forwards to the static
 * provideAuthenticationUrls. The static method can also be called with just a module instance,
 * without building a factory.
 */
package com.zensario.tsliveen.di.modules;

import com.wd.mobile.core.domain.authUrls.AuthenticationUrls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WDAbstractModule_ProvideAuthenticationUrlsFactory implements Factory<AuthenticationUrls> {
  private final WDAbstractModule module;

  public WDAbstractModule_ProvideAuthenticationUrlsFactory(WDAbstractModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationUrls get() {
    return provideAuthenticationUrls(module);
  }

  public static WDAbstractModule_ProvideAuthenticationUrlsFactory create(WDAbstractModule module) {
    return new WDAbstractModule_ProvideAuthenticationUrlsFactory(module);
  }

  public static AuthenticationUrls provideAuthenticationUrls(WDAbstractModule instance) {
    // Throws NullPointerException if provideAuthenticationUrls() returns null, because the binding
    // is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationUrls());
  }
}
