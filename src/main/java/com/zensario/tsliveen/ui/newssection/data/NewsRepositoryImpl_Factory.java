/*
 * Builds NewsRepositoryImpl from a NewsService for Dagger. The metadata marks the binding as
 * singleton-scoped, but this factory does no caching: get() asks the provider for a service and
 * makes a new repository on each call. Keeping a single instance is left to whatever wraps this
 * factory.
 */
package com.zensario.tsliveen.ui.newssection.data;

import com.wd.mobile.core.domain.api.NewsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsRepositoryImpl_Factory implements Factory<NewsRepositoryImpl> {
  private final Provider<NewsService> newsServiceProvider;

  public NewsRepositoryImpl_Factory(Provider<NewsService> newsServiceProvider) {
    this.newsServiceProvider = newsServiceProvider;
  }

  @Override
  public NewsRepositoryImpl get() {
    return newInstance(newsServiceProvider.get());
  }

  public static NewsRepositoryImpl_Factory create(Provider<NewsService> newsServiceProvider) {
    return new NewsRepositoryImpl_Factory(newsServiceProvider);
  }

  // Builds the repository directly from a service already in hand, without going through a
  // provider.
  public static NewsRepositoryImpl newInstance(NewsService newsService) {
    return new NewsRepositoryImpl(newsService);
  }
}
