/*
 * Supplies LiveGamesRepositoryImpl built from the live games service and a placeholder manager.
 * Both providers are stored at construction and resolved only in get, which hands the two values
 * to newInstance for the constructor call.
 */
package com.zensario.tsliveen.ui.livegames.data;

import com.wd.mobile.core.domain.api.LiveGamesService;
import com.wd.mobile.core.domain.common.PlaceholderManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The annotation records singleton scope, but get below still builds a new repository on every
 * call. Reuse of a single instance therefore depends on how this factory is wrapped, not on this
 * class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveGamesRepositoryImpl_Factory implements Factory<LiveGamesRepositoryImpl> {
  private final Provider<LiveGamesService> apiProvider;

  private final Provider<PlaceholderManager> placeholderManagerProvider;

  public LiveGamesRepositoryImpl_Factory(Provider<LiveGamesService> apiProvider,
      Provider<PlaceholderManager> placeholderManagerProvider) {
    this.apiProvider = apiProvider;
    this.placeholderManagerProvider = placeholderManagerProvider;
  }

  @Override
  public LiveGamesRepositoryImpl get() {
    // Resolves the service before the placeholder manager, then constructs the repository from the
    // two values.
    return newInstance(apiProvider.get(), placeholderManagerProvider.get());
  }

  public static LiveGamesRepositoryImpl_Factory create(Provider<LiveGamesService> apiProvider,
      Provider<PlaceholderManager> placeholderManagerProvider) {
    return new LiveGamesRepositoryImpl_Factory(apiProvider, placeholderManagerProvider);
  }

  // Direct construction from ready objects, with the same argument order as the repository
  // constructor.
  public static LiveGamesRepositoryImpl newInstance(LiveGamesService api,
      PlaceholderManager placeholderManager) {
    return new LiveGamesRepositoryImpl(api, placeholderManager);
  }
}
