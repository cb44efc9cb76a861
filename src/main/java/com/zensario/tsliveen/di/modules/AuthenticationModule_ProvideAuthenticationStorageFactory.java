/*
 * Turns AuthenticationModule.provideAuthenticationStorage into a CredentialsStorage binding. The
 * annotations record the DefaultAuthStorage qualifier along with ApplicationContext,
 * EncryptedPreferences and Dispatcher. It needs four inputs: an application Context,
 * SharedPreferences, an Auth0Config and a CoroutineDispatcher. get() resolves all four providers,
 * then the static helper calls the module method and rejects a null result.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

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
    "com.zensario.tsliveen.di.modules.DefaultAuthStorage",
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.wd.mobile.core.di.EncryptedPreferences",
    "com.wd.mobile.core.di.Dispatcher"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthenticationModule_ProvideAuthenticationStorageFactory implements Factory<CredentialsStorage> {
  private final AuthenticationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // The field is named auth0Provider, while the matching parameter of provideAuthenticationStorage
  // is called config. Both carry the same Auth0Config value.
  private final Provider<Auth0Config> auth0Provider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AuthenticationModule_ProvideAuthenticationStorageFactory(AuthenticationModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Auth0Config> auth0Provider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.auth0Provider = auth0Provider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CredentialsStorage get() {
    // Every call resolves all four providers in the order context, preferences, config,
    // dispatcher, which matches the module method, and calls that method again. No storage
    // instance is kept in this factory.
    return provideAuthenticationStorage(module, contextProvider.get(), sharedPreferencesProvider.get(), auth0Provider.get(), dispatcherProvider.get());
  }

  public static AuthenticationModule_ProvideAuthenticationStorageFactory create(
      AuthenticationModule module, Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Auth0Config> auth0Provider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AuthenticationModule_ProvideAuthenticationStorageFactory(module, contextProvider, sharedPreferencesProvider, auth0Provider, dispatcherProvider);
  }

  // Static so callers holding ready objects can run the module method without providers. Unlike
  // the SecuredAuthStorage variant, it also takes SharedPreferences.
  public static CredentialsStorage provideAuthenticationStorage(AuthenticationModule instance,
      Context context, SharedPreferences sharedPreferences, Auth0Config config,
      CoroutineDispatcher dispatcher) {
    // If the module method returns null, NullPointerException is thrown here before any caller
    // receives the storage.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationStorage(context, sharedPreferences, config, dispatcher));
  }
}
