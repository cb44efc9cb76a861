/*
 * Creates NewRelicInitializer objects from three dependencies: a Context under the
 * application-context qualifier, a UserPreferencesRepository, and a CoroutineScope bound under the
 * ApplicationScope qualifier. The qualifier list is how the graph picks those particular Context
 * and scope bindings rather than unqualified ones. Each get() call reads every provider once and
 * builds a new initializer through newInstance; nothing is cached, since no scope is recorded.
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
public final class NewRelicInitializer_Factory implements Factory<NewRelicInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  // The scope handed in comes from the ApplicationScope binding, so any work the initializer
  // launches on it follows that binding's lifetime rather than a single screen's.
  private final Provider<CoroutineScope> externalScopeProvider;

  public NewRelicInitializer_Factory(Provider<Context> contextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public NewRelicInitializer get() {
    return newInstance(contextProvider.get(), userPreferencesRepositoryProvider.get(), externalScopeProvider.get());
  }

  public static NewRelicInitializer_Factory create(Provider<Context> contextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new NewRelicInitializer_Factory(contextProvider, userPreferencesRepositoryProvider, externalScopeProvider);
  }

  public static NewRelicInitializer newInstance(Context context,
      UserPreferencesRepository userPreferencesRepository, CoroutineScope externalScope) {
    return new NewRelicInitializer(context, userPreferencesRepository, externalScope);
  }
}
