/*
 * Links Dagger's provider graph to the SleepTimerViewModel constructor. create stores the six
 * providers, get resolves them, and newInstance performs the construction; callers that already
 * hold the values can call newInstance directly.
 */
package com.velvatix.mobile.ui.sleepTimer;

import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.player.AudioPlayerController;
import session.SleepTimerRepository;
import settings.PageAnalytics;

/**
 * Builds a SleepTimerViewModel from a fresh get() on each of the six providers every time it is called. Nothing is
 * cached here.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SleepTimerViewModelFactory implements Factory<SleepTimerViewModel> {
    /**
     * Supplies the first constructor argument, the AnalyticsTrackingUseCase.
     */
    public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;
    /**
     * Supplies the PageAnalytics argument, the sixth one passed to SleepTimerViewModel.
     */
    public final Provider<PageAnalytics> pageAnalyticsProvider;
    /**
     * Supplies the AudioPlayerController argument, the fifth one passed to SleepTimerViewModel.
     */
    public final Provider<AudioPlayerController> audioPlayerControllerProvider;
    /**
     * Supplies the second constructor argument, the SleepTimerRepository.
     */
    public final Provider<SleepTimerRepository> repositoryProvider;
    /**
     * Supplies the AnalyticsPageParamsUseCase argument, the third one passed to SleepTimerViewModel.
     */
    public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;
    /**
     * Supplies the fourth constructor argument, the WelredorEventUseCase.
     */
    public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

    /**
     * Parameters provider through provider6 follow the view model's constructor order, not the
     * order the fields are declared in.
     */
    public SleepTimerViewModelFactory(Provider<AnalyticsTrackingUseCase> provider, Provider<SleepTimerRepository> provider2, Provider<AnalyticsPageParamsUseCase> provider3, Provider<WelredorEventUseCase> provider4, Provider<AudioPlayerController> provider5, Provider<PageAnalytics> provider6) {
        this.analyticsTrackingUseCaseProvider = provider;
        this.repositoryProvider = provider2;
        this.getPageTrackingMapProvider = provider3;
        this.welredorPageTrackUseCaseProvider = provider4;
        this.audioPlayerControllerProvider = provider5;
        this.pageAnalyticsProvider = provider6;
    }

    @Override // javax.inject.Provider
    public SleepTimerViewModel get() {
        // Providers are resolved left to right, so an exception from an earlier provider means the
        // later ones are never called. Whether each value is new or shared depends on that
        // provider's own scope.
        return newInstance(this.analyticsTrackingUseCaseProvider.get(), this.repositoryProvider.get(), this.getPageTrackingMapProvider.get(), this.welredorPageTrackUseCaseProvider.get(), this.audioPlayerControllerProvider.get(), this.pageAnalyticsProvider.get());
    }

    public static SleepTimerViewModelFactory create(Provider<AnalyticsTrackingUseCase> provider, Provider<SleepTimerRepository> provider2, Provider<AnalyticsPageParamsUseCase> provider3, Provider<WelredorEventUseCase> provider4, Provider<AudioPlayerController> provider5, Provider<PageAnalytics> provider6) {
        // Unlike the key-set factories, this returns a new factory on every call, each holding the
        // given providers.
        return new SleepTimerViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static SleepTimerViewModel newInstance(AnalyticsTrackingUseCase analyticsTrackingUseCase, SleepTimerRepository sleepTimerRepository, AnalyticsPageParamsUseCase analyticsPageParamsUseCase, WelredorEventUseCase welredorEventUseCase, AudioPlayerController audioPlayerController, PageAnalytics pageAnalytics) {
        // Makes no null checks; the arguments go straight to the constructor in the same order.
        return new SleepTimerViewModel(analyticsTrackingUseCase, sleepTimerRepository, analyticsPageParamsUseCase, welredorEventUseCase, audioPlayerController, pageAnalytics);
    }
}
