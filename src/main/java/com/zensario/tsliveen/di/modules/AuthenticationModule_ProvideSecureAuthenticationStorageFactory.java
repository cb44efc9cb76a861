/*
 * Exposes AuthenticationModule.provideSecureAuthenticationStorage as a CredentialsStorage binding.
 * The annotations record the SecuredAuthStorage qualifier together with ApplicationContext and
 * Dispatcher. It takes three inputs: an application Context, an Auth0Config and a
 * CoroutineDispatcher. get() resolves them and the static helper calls the module method with a
 * null check.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.wd.mobile.core.domain.authentication.CredentialsStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import auth0.Auth0Config;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.zensario.tsliveen.di.modules.SecuredAuthStorage",
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.wd.mobile.core.di.Dispatcher"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthenticationModule_ProvideSecureAuthenticationStorageFactory implements Factory<CredentialsStorage> {
  private final AuthenticationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Auth0Config> auth0Provider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AuthenticationModule_ProvideSecureAuthenticationStorageFactory(
      AuthenticationModule module, Provider<Context> contextProvider,
      Provider<Auth0Config> auth0Provider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.auth0Provider = auth0Provider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CredentialsStorage get() {
    // Three providers are resolved on each call, in the order context, config, dispatcher. No
    // SharedPreferences is taken, unlike the DefaultAuthStorage factory.
    return provideSecureAuthenticationStorage(module, contextProvider.get(), auth0Provider.get(), dispatcherProvider.get());
  }

  public static AuthenticationModule_ProvideSecureAuthenticationStorageFactory create(
      AuthenticationModule module, Provider<Context> contextProvider,
      Provider<Auth0Config> auth0Provider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AuthenticationModule_ProvideSecureAuthenticationStorageFactory(module, contextProvider, auth0Provider, dispatcherProvider);
  }

  public static CredentialsStorage provideSecureAuthenticationStorage(AuthenticationModule instance,
      Context context, Auth0Config config, CoroutineDispatcher dispatcher) {
    // A null from the module method throws NullPointerException here, so a misconfigured storage
    // fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideSecureAuthenticationStorage(context, config, dispatcher));
  }
}
