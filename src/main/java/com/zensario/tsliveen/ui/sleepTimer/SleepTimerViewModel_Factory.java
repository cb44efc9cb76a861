/*
 * Builds SleepTimerViewModel instances for Dagger from six dependency providers. create() or the
 * constructor stores the providers. Each get() resolves all six and passes them by position to
 * newInstance, which calls the ViewModel constructor. No scope is declared, so every get() returns
 * a new ViewModel.
 */
package com.zensario.tsliveen.ui.sleepTimer;

import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.sleeptimer.SleepTimerRepository;
import com.wd.mobile.player.common.MediaServiceConnection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SleepTimerViewModel_Factory implements Factory<SleepTimerViewModel> {
  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  /**
   * Each get() pulls a repository from this provider, and whether ViewModels share one repository
   * depends on the scope of the binding behind it.
   */
  private final Provider<SleepTimerRepository> sleepTimerRepositoryProvider;

  private final Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<MediaServiceConnection> mediaServiceConnectionProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  /**
   * Holds the providers without resolving them. All six parameter types differ, so reordering
   * arguments fails to compile instead of wiring the wrong dependency.
   */
  public SleepTimerViewModel_Factory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<SleepTimerRepository> sleepTimerRepositoryProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<BrandMapper> brandMapperProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.sleepTimerRepositoryProvider = sleepTimerRepositoryProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.mediaServiceConnectionProvider = mediaServiceConnectionProvider;
    this.brandMapperProvider = brandMapperProvider;
  }

  @Override
  public SleepTimerViewModel get() {
    // Arguments are evaluated left to right, so the providers run in field order. An exception
    // from any provider stops construction before the ViewModel constructor is reached.
    return newInstance(analyticsTrackingUseCaseProvider.get(), sleepTimerRepositoryProvider.get(), getPageTrackingMapProvider.get(), welredorPageTrackUseCaseProvider.get(), mediaServiceConnectionProvider.get(), brandMapperProvider.get());
  }

  /**
   * Equivalent to the constructor, and it returns a new factory per call because each factory
   * carries its own providers.
   */
  public static SleepTimerViewModel_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<SleepTimerRepository> sleepTimerRepositoryProvider,
      Provider<GetPageTrackingMapUseCase> getPageTrackingMapProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<MediaServiceConnection> mediaServiceConnectionProvider,
      Provider<BrandMapper> brandMapperProvider) {
    return new SleepTimerViewModel_Factory(analyticsTrackingUseCaseProvider, sleepTimerRepositoryProvider, getPageTrackingMapProvider, welredorPageTrackUseCaseProvider, mediaServiceConnectionProvider, brandMapperProvider);
  }

  /**
   * Passes already-resolved dependencies straight to the SleepTimerViewModel constructor in the
   * same order. Changing that constructor means changing this signature, the provider fields and
   * get() together.
   */
  public static SleepTimerViewModel newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      SleepTimerRepository sleepTimerRepository,
      GetPageTrackingMapUseCase getPageTrackingMapUseCase,
      WelredorPageTrackUseCase welredorPageTrackUseCase,
      MediaServiceConnection mediaServiceConnection, BrandMapper brandMapper) {
    return new SleepTimerViewModel(analyticsTrackingUseCase, sleepTimerRepository, getPageTrackingMapUseCase, welredorPageTrackUseCase, mediaServiceConnection, brandMapper);
  }
}
