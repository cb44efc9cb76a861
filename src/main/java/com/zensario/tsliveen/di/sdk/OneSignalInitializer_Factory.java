/*
 * Produces OneSignalInitializer objects, wiring in an application-qualified Context, the
 * UserPreferencesRepository, and a CoroutineScope qualified as ApplicationScope. create() stores
 * the three providers, and get() resolves them in constructor order (context, repository, scope)
 * before calling newInstance. Because no scope value is present in the metadata, the factory does
 * not memoize, and every get() returns a new initializer.
 */
package com.zensario.tsliveen.di.sdk;

import android.content.Context;

import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata({
  "dagger.hilt.android.qualifiers.ApplicationContext",
  "com.wd.mobile.core.di.ApplicationScope"
})
@DaggerGenerated
public final class OneSignalInitializer_Factory implements Factory<OneSignalInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  // Providers are stored unresolved, so nothing is fetched until get() runs.
  public OneSignalInitializer_Factory(Provider<Context> contextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public OneSignalInitializer get() {
    // Java evaluates these arguments left to right, so if the scope provider throws, the context
    // and repository providers have already been asked for their values and construction is
    // abandoned.
    return newInstance(contextProvider.get(), userPreferencesRepositoryProvider.get(), externalScopeProvider.get());
  }

  public static OneSignalInitializer_Factory create(Provider<Context> contextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new OneSignalInitializer_Factory(contextProvider, userPreferencesRepositoryProvider, externalScopeProvider);
  }

  public static OneSignalInitializer newInstance(Context context,
      UserPreferencesRepository userPreferencesRepository, CoroutineScope externalScope) {
    return new OneSignalInitializer(context, userPreferencesRepository, externalScope);
  }
}
