/*
 * Links Dagger's provider graph to the SponsorViewModel constructor. create stores four providers,
 * get resolves one value from each, and newInstance performs the construction with values already
 * in hand.
 */
package com.velvatix.mobile.ui.sponsor;

import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.PageAnalytics;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SponsorViewModelFactory implements Factory<SponsorViewModel> {
    public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;
    public final Provider<PageAnalytics> pageAnalyticsProvider;
    public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;
    public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

    /**
     * PageAnalytics comes first here, matching the view model's constructor rather than the order
     * the fields are declared in.
     */
    public SponsorViewModelFactory(Provider<PageAnalytics> provider, Provider<AnalyticsTrackingUseCase> provider2, Provider<AnalyticsPageParamsUseCase> provider3, Provider<WelredorEventUseCase> provider4) {
        this.pageAnalyticsProvider = provider;
        this.analyticsTrackingUseCaseProvider = provider2;
        this.getPageTrackingMapProvider = provider3;
        this.welredorPageTrackUseCaseProvider = provider4;
    }

    @Override // javax.inject.Provider
    public SponsorViewModel get() {
        // Providers are resolved left to right on every call and nothing is cached, so each view
        // model gets whatever its providers' scopes hand out.
        return newInstance(this.pageAnalyticsProvider.get(), this.analyticsTrackingUseCaseProvider.get(), this.getPageTrackingMapProvider.get(), this.welredorPageTrackUseCaseProvider.get());
    }

    public static SponsorViewModelFactory create(Provider<PageAnalytics> provider, Provider<AnalyticsTrackingUseCase> provider2, Provider<AnalyticsPageParamsUseCase> provider3, Provider<WelredorEventUseCase> provider4) {
        // Returns a new factory on every call, unlike the shared key-set factory instance.
        return new SponsorViewModelFactory(provider, provider2, provider3, provider4);
    }

    public static SponsorViewModel newInstance(PageAnalytics pageAnalytics, AnalyticsTrackingUseCase analyticsTrackingUseCase, AnalyticsPageParamsUseCase analyticsPageParamsUseCase, WelredorEventUseCase welredorEventUseCase) {
        // Makes no null checks; the arguments pass straight to the constructor in the same order.
        return new SponsorViewModel(pageAnalytics, analyticsTrackingUseCase, analyticsPageParamsUseCase, welredorEventUseCase);
    }
}
