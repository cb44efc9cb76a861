/*
 * Maps analytics interfaces to concrete implementations for Dagger, installed in the singleton
 * component. Each abstract @Binds method has no body and is never called; Dagger reads its return
 * type as the requested interface and its parameter type as the implementation to supply.
 */
package app.di;

import com.velvatix.mobile.core.analytics.AccessibilityStateProviderImpl;
import com.velvatix.mobile.core.analytics.AnalyticsHelperImpl;
import com.velvatix.mobile.core.analytics.CarModeDetectorImpl;
import com.velvatix.mobile.core.analytics.GoogleAdvertisementIdProviderImpl;
import com.velvatix.mobile.core.analytics.PageAnalyticsProviderImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

import settings.AnalyticsHelper;
import settings.AnalyticsTrackerApi;
import settings.GetGoogleAdId;
import settings.PageAnalytics;
import settings.SessionTrackerApi;

@Module
@InstallIn(SingletonComponent.class)
public abstract class AnalyticsBindingsModule {

    /**
     * Any injection of AnalyticsTrackerApi receives the AccessibilityStateProviderImpl instance,
     * which Dagger must itself be able to construct.
     */
    @Binds
    @NotNull
    public abstract AnalyticsTrackerApi bindAnalyticsTracker(@NotNull AccessibilityStateProviderImpl analyticsManager);

    @Binds
    @NotNull
    public abstract SessionTrackerApi bindSessionTracker(@NotNull CarModeDetectorImpl sessionTracker);

    @Binds
    @NotNull
    public abstract AnalyticsHelper bindEventLogger(@NotNull AnalyticsHelperImpl analyticsHelper);

    /**
     * Each implementation type needs an injectable constructor or a binding of its own, or graph
     * validation fails.
     */
    @Binds
    @NotNull
    public abstract GetGoogleAdId bindAdvertisingIdProvider(@NotNull GoogleAdvertisementIdProviderImpl googleAdvertisementIdProvider);

    @Binds
    @NotNull
    public abstract PageAnalytics bindUserTracker(@NotNull PageAnalyticsProviderImpl pageAnalyticsProvider);
}
