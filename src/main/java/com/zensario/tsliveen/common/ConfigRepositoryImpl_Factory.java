/*
 * Builds ConfigRepositoryImpl objects from six providers. These supply an application Context, a
 * brand config service, user preferences, a config DAO, an IO dispatcher and a coroutine scope.
 * create only stores the providers. get resolves all six in declaration order and forwards them to
 * newInstance, whose parameter order matches the constructor.
 */
package com.zensario.tsliveen.common;

import android.content.Context;

import com.wd.mobile.core.domain.api.BrandConfigService;
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;
import com.wd.mobile.player.media.data.ConfigDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * The three qualifier names mark the Context, the dispatcher and the coroutine scope as qualified
 * bindings. The service, the preferences repository and the DAO are unqualified.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.wd.mobile.core.di.Dispatcher",
    "com.wd.mobile.core.di.ApplicationScope"
})
@DaggerGenerated
public final class ConfigRepositoryImpl_Factory implements Factory<ConfigRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<BrandConfigService> apiProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<ConfigDao> daoProvider;

  // Resolved through the Dispatcher qualifier, so it receives whichever dispatcher is bound under
  // that name.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Resolved through the ApplicationScope qualifier. The scope object comes from that binding
  // rather than being created here.
  private final Provider<CoroutineScope> externalScopeProvider;

  public ConfigRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<BrandConfigService> apiProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<ConfigDao> daoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.daoProvider = daoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public ConfigRepositoryImpl get() {
    // Each provider is queried once per call, from left to right. Two calls therefore produce two
    // separate repositories, unless a provider itself hands back shared objects.
    return newInstance(contextProvider.get(), apiProvider.get(), userPreferencesRepositoryProvider.get(), daoProvider.get(), ioDispatcherProvider.get(), externalScopeProvider.get());
  }

  public static ConfigRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<BrandConfigService> apiProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<ConfigDao> daoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new ConfigRepositoryImpl_Factory(contextProvider, apiProvider, userPreferencesRepositoryProvider, daoProvider, ioDispatcherProvider, externalScopeProvider);
  }

  // The arguments pass to the constructor unchanged and in the same order. Adding or reordering a
  // constructor parameter requires matching edits to this method, to get, to create and to the
  // fields.
  public static ConfigRepositoryImpl newInstance(Context context, BrandConfigService api,
      UserPreferencesRepository userPreferencesRepository, ConfigDao dao,
      CoroutineDispatcher ioDispatcher, CoroutineScope externalScope) {
    return new ConfigRepositoryImpl(context, api, userPreferencesRepository, dao, ioDispatcher, externalScope);
  }
}
