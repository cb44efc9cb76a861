/*
 * Turns AuthenticationModule.provideAuth0Config into a provider of Auth0Config. The factory holds
 * the module instance and a provider of the application Context. get() resolves the Context and
 * delegates to the static provideAuth0Config, which calls the module method and rejects a null
 * result.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import auth0.Auth0Config;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthenticationModule_ProvideAuth0ConfigFactory implements Factory<Auth0Config> {
  private final AuthenticationModule module;

  private final Provider<Context> contextProvider;

  public AuthenticationModule_ProvideAuth0ConfigFactory(AuthenticationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Auth0Config get() {
    return provideAuth0Config(module, contextProvider.get());
  }

  public static AuthenticationModule_ProvideAuth0ConfigFactory create(AuthenticationModule module,
      Provider<Context> contextProvider) {
    return new AuthenticationModule_ProvideAuth0ConfigFactory(module, contextProvider);
  }

  public static Auth0Config provideAuth0Config(AuthenticationModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a missing config fails at injection time instead of later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideAuth0Config(context));
  }
}
