package com.velvatix.mobile.ui.podcasts;

import androidx.lifecycle.SavedStateHandle;

import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;

import session.CacheSource;
import settings.PageAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds PodcastsViewModel. Each get() resolves all six providers and constructs a new instance
 * without caching.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PodcastsViewModel_Factory implements Factory<PodcastsViewModel> {
  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<CacheSource> repositoryProvider;

  public final Provider<AnalyticsPageParamsUseCase> getPodcastsUseCaseProvider;

  public final Provider<WelredorEventUseCase> searchUseCaseProvider;

  public final Provider<PageAnalytics> preferencesRepositoryProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public PodcastsViewModel_Factory(Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<CacheSource> repositoryProvider,
      Provider<AnalyticsPageParamsUseCase> getPodcastsUseCaseProvider,
      Provider<WelredorEventUseCase> searchUseCaseProvider,
      Provider<PageAnalytics> preferencesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.getPodcastsUseCaseProvider = getPodcastsUseCaseProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PodcastsViewModel get() {
    // Argument order follows the constructor's parameter types. The savedStateHandle comes last
    // and belongs to the view model being created.
    return newInstance(analyticsTrackingUseCaseProvider.get(), repositoryProvider.get(), getPodcastsUseCaseProvider.get(), searchUseCaseProvider.get(), preferencesRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static PodcastsViewModel_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<CacheSource> repositoryProvider,
      Provider<AnalyticsPageParamsUseCase> getPodcastsUseCaseProvider,
      Provider<WelredorEventUseCase> searchUseCaseProvider,
      Provider<PageAnalytics> preferencesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // A new factory per call. It keeps the providers unresolved until get().
    return new PodcastsViewModel_Factory(analyticsTrackingUseCaseProvider, repositoryProvider, getPodcastsUseCaseProvider, searchUseCaseProvider, preferencesRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Accepts already-resolved dependencies, bypassing the providers.
   */
  public static PodcastsViewModel newInstance(AnalyticsTrackingUseCase analyticsTrackingUseCase,
      CacheSource repository, AnalyticsPageParamsUseCase getPodcastsUseCase,
      WelredorEventUseCase searchUseCase, PageAnalytics preferencesRepository,
      SavedStateHandle savedStateHandle) {
    return new PodcastsViewModel(analyticsTrackingUseCase, repository, getPodcastsUseCase, searchUseCase, preferencesRepository, savedStateHandle);
  }
}
