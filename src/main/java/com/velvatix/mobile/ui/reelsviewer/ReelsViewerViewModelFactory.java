/*
 * Builds ReelsViewerViewModel instances for Dagger from nine providers covering player state
 * tracking, device volume, several analytics use cases, the reels repository and a
 * SavedStateHandle. The constructor only stores the providers, and no dependency is resolved until
 * get, which pulls one value from each provider and passes them to newInstance in a fixed order.
 * create wraps the same nine providers, and newInstance can be called directly when the caller
 * already has resolved values.
 */
package com.velvatix.mobile.ui.reelsviewer;

import androidx.lifecycle.SavedStateHandle;

import settings.PageAnalytics;

import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;
import com.velvatix.mobile.core.domain.usecase.VideoAnalyticsUseCase;
import com.velvatix.mobile.reels.ReelsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import session.PlayerStateTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReelsViewerViewModelFactory implements Factory<ReelsViewerViewModel> {
  /**
   * Despite its name this supplies a PlayerStateTracker, which becomes the view model's first
   * argument.
   */
  public final Provider<PlayerStateTracker> repositoryProvider;

  public final Provider<DeviceVolumeController> deviceVolumeControllerProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  /**
   * Supplies the PageAnalytics value passed fourth, between the tracking and video analytics use
   * cases.
   */
  public final Provider<PageAnalytics> trackerProvider;

  public final Provider<VideoAnalyticsUseCase> videoAnalyticsUseCaseProvider;

  public final Provider<AnalyticsPageParamsUseCase> analyticsPageParamsUseCaseProvider;

  public final Provider<WelredorEventUseCase> welredorEventUseCaseProvider;

  public final Provider<ReelsRepository> reelsRepositoryProvider;

  /**
   * Read on each get call, so every view model receives whatever handle the provider returns at
   * that moment.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ReelsViewerViewModelFactory(Provider<PlayerStateTracker> repositoryProvider,
      Provider<DeviceVolumeController> deviceVolumeControllerProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<PageAnalytics> trackerProvider,
      Provider<VideoAnalyticsUseCase> videoAnalyticsUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> analyticsPageParamsUseCaseProvider,
      Provider<WelredorEventUseCase> welredorEventUseCaseProvider,
      Provider<ReelsRepository> reelsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceVolumeControllerProvider = deviceVolumeControllerProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.videoAnalyticsUseCaseProvider = videoAnalyticsUseCaseProvider;
    this.analyticsPageParamsUseCaseProvider = analyticsPageParamsUseCaseProvider;
    this.welredorEventUseCaseProvider = welredorEventUseCaseProvider;
    this.reelsRepositoryProvider = reelsRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ReelsViewerViewModel get() {
    // Builds a new view model on every call; providers are read left to right, so one that throws
    // stops construction before later providers are touched.
    return newInstance(repositoryProvider.get(), deviceVolumeControllerProvider.get(), analyticsTrackingUseCaseProvider.get(), trackerProvider.get(), videoAnalyticsUseCaseProvider.get(), analyticsPageParamsUseCaseProvider.get(), welredorEventUseCaseProvider.get(), reelsRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ReelsViewerViewModelFactory create(
      Provider<PlayerStateTracker> repositoryProvider,
      Provider<DeviceVolumeController> deviceVolumeControllerProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<PageAnalytics> trackerProvider,
      Provider<VideoAnalyticsUseCase> videoAnalyticsUseCaseProvider,
      Provider<AnalyticsPageParamsUseCase> analyticsPageParamsUseCaseProvider,
      Provider<WelredorEventUseCase> welredorEventUseCaseProvider,
      Provider<ReelsRepository> reelsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Stores the providers without calling any of them.
    return new ReelsViewerViewModelFactory(repositoryProvider, deviceVolumeControllerProvider, analyticsTrackingUseCaseProvider, trackerProvider, videoAnalyticsUseCaseProvider, analyticsPageParamsUseCaseProvider, welredorEventUseCaseProvider, reelsRepositoryProvider, savedStateHandleProvider);
  }

  public static ReelsViewerViewModel newInstance(PlayerStateTracker repository,
      DeviceVolumeController deviceVolumeController,
      AnalyticsTrackingUseCase analyticsTrackingUseCase, PageAnalytics tracker,
      VideoAnalyticsUseCase videoAnalyticsUseCase,
      AnalyticsPageParamsUseCase analyticsPageParamsUseCase,
      WelredorEventUseCase welredorEventUseCase, ReelsRepository reelsRepository,
      SavedStateHandle savedStateHandle) {
    // Parameter order must match ReelsViewerViewModel's constructor: tracker, volume controller,
    // tracking, page analytics, video analytics, page params, event use case, repository, then
    // saved state.
    return new ReelsViewerViewModel(repository, deviceVolumeController, analyticsTrackingUseCase, tracker, videoAnalyticsUseCase, analyticsPageParamsUseCase, welredorEventUseCase, reelsRepository, savedStateHandle);
  }
}
