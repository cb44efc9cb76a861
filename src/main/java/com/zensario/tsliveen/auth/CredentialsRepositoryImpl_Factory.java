/*
 * Builds CredentialsRepositoryImpl from four dependencies: two CredentialsStorage instances told
 * apart only by qualifiers, shared preferences and a coroutine dispatcher. create stores the
 * providers, and get fetches one value from each and passes them to newInstance, which calls the
 * constructor. The Singleton scope metadata marks the result for caching by the component, while
 * this factory itself builds a new repository on every get.
 */
package com.zensario.tsliveen.auth;

import android.content.SharedPreferences;

import com.wd.mobile.core.domain.authentication.CredentialsStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Two of these qualifiers are what tell the secure and default CredentialsStorage providers apart,
 * since both share one type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.zensario.tsliveen.di.modules.SecuredAuthStorage",
    "com.zensario.tsliveen.di.modules.DefaultAuthStorage",
    "com.wd.mobile.core.di.WDAppSharedPreferences",
    "com.wd.mobile.core.di.Dispatcher"
})
@DaggerGenerated
public final class CredentialsRepositoryImpl_Factory implements Factory<CredentialsRepositoryImpl> {
  private final Provider<CredentialsStorage> secureCredentialsStorageProvider;

  private final Provider<CredentialsStorage> defaultCredentialsStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CredentialsRepositoryImpl_Factory(
      Provider<CredentialsStorage> secureCredentialsStorageProvider,
      Provider<CredentialsStorage> defaultCredentialsStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.secureCredentialsStorageProvider = secureCredentialsStorageProvider;
    this.defaultCredentialsStorageProvider = defaultCredentialsStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CredentialsRepositoryImpl get() {
    // Arguments go in constructor order, secure storage before default storage. Swapping those two
    // providers would still compile because they have the same type, so keep each matched to its
    // qualifier.
    return newInstance(secureCredentialsStorageProvider.get(), defaultCredentialsStorageProvider.get(), sharedPreferencesProvider.get(), dispatcherProvider.get());
  }

  public static CredentialsRepositoryImpl_Factory create(
      Provider<CredentialsStorage> secureCredentialsStorageProvider,
      Provider<CredentialsStorage> defaultCredentialsStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CredentialsRepositoryImpl_Factory(secureCredentialsStorageProvider, defaultCredentialsStorageProvider, sharedPreferencesProvider, dispatcherProvider);
  }

  // Can be called directly, for example in tests, to build the repository from plain objects
  // without providers.
  public static CredentialsRepositoryImpl newInstance(CredentialsStorage secureCredentialsStorage,
      CredentialsStorage defaultCredentialsStorage, SharedPreferences sharedPreferences,
      CoroutineDispatcher dispatcher) {
    return new CredentialsRepositoryImpl(secureCredentialsStorage, defaultCredentialsStorage, sharedPreferences, dispatcher);
  }
}
