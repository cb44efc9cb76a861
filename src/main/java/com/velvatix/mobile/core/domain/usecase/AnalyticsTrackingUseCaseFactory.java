/*
 * Constructs AnalyticsTrackingUseCase for Dagger from ten dependencies. These are analytics and
 * ad-id helpers, the user profile repository, a SessionManager, build information, session and
 * analytics tracker APIs and consent state, plus the IO CoroutineDispatcher and application
 * CoroutineScope marked by the two qualifiers in the metadata. create stores one provider per
 * dependency, get() resolves them all, and newInstance calls the constructor. The Singleton scope
 * metadata asks the component to cache the use case, because each get() here makes a new one.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.SessionManager;
import app.keys.BuildInfoProvider;
import app.services.ConsentState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import storage.UserProfileRepository;

import settings.AnalyticsHelper;
import settings.AnalyticsTrackerApi;
import settings.GetGoogleAdId;
import settings.SessionTrackerApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.velvatix.mobile.core.common.network.Dispatcher",
    "com.velvatix.mobile.core.common.network.di.ApplicationScope"
})
@DaggerGenerated
public final class AnalyticsTrackingUseCaseFactory implements Factory<AnalyticsTrackingUseCase> {
  public final Provider<AnalyticsHelper> analyticsProvider;

  public final Provider<UserProfileRepository> repositoryProvider;

  public final Provider<GetGoogleAdId> getGoogleAdIdProvider;

  // Supplies the SessionManager, which the constructor receives fourth as norrilorService.
  public final Provider<SessionManager> norrilorServiceProvider;

  public final Provider<BuildInfoProvider> buildInfoProviderProvider;

  // Supplies the SessionTrackerApi, which is passed as the sixth constructor argument.
  public final Provider<SessionTrackerApi> carConnectionStateProviderProvider;

  // Supplies the AnalyticsTrackerApi, which is passed as the seventh constructor argument.
  public final Provider<AnalyticsTrackerApi> accessibilityStateProviderProvider;

  // Supplies the ConsentState, the eighth argument, which the constructor receives as
  // consentInfoProvider.
  public final Provider<ConsentState> consentInfoProviderProvider;

  // Carries the Dispatcher qualifier from the metadata and reaches the constructor as dispatcher.
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Carries the ApplicationScope qualifier and is passed last, as externalScope.
  public final Provider<CoroutineScope> applicationScopeProvider;

  public AnalyticsTrackingUseCaseFactory(Provider<AnalyticsHelper> analyticsProvider,
      Provider<UserProfileRepository> repositoryProvider, Provider<GetGoogleAdId> getGoogleAdIdProvider,
      Provider<SessionManager> norrilorServiceProvider, Provider<BuildInfoProvider> buildInfoProviderProvider,
      Provider<SessionTrackerApi> carConnectionStateProviderProvider, Provider<AnalyticsTrackerApi> accessibilityStateProviderProvider,
      Provider<ConsentState> consentInfoProviderProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.getGoogleAdIdProvider = getGoogleAdIdProvider;
    this.norrilorServiceProvider = norrilorServiceProvider;
    this.buildInfoProviderProvider = buildInfoProviderProvider;
    this.carConnectionStateProviderProvider = carConnectionStateProviderProvider;
    this.accessibilityStateProviderProvider = accessibilityStateProviderProvider;
    this.consentInfoProviderProvider = consentInfoProviderProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public AnalyticsTrackingUseCase get() {
    // All ten providers are resolved here in argument order on every call. If any one of them
    // throws, no use case is built and the later providers are not asked.
    return newInstance(analyticsProvider.get(), repositoryProvider.get(), getGoogleAdIdProvider.get(), norrilorServiceProvider.get(), buildInfoProviderProvider.get(), carConnectionStateProviderProvider.get(), accessibilityStateProviderProvider.get(), consentInfoProviderProvider.get(), ioDispatcherProvider.get(), applicationScopeProvider.get());
  }

  public static AnalyticsTrackingUseCaseFactory create(
      Provider<AnalyticsHelper> analyticsProvider,
      Provider<UserProfileRepository> repositoryProvider,
      Provider<GetGoogleAdId> getGoogleAdIdProvider, Provider<SessionManager> norrilorServiceProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider,
      Provider<SessionTrackerApi> carConnectionStateProviderProvider, Provider<AnalyticsTrackerApi> accessibilityStateProviderProvider,
      Provider<ConsentState> consentInfoProviderProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new AnalyticsTrackingUseCaseFactory(analyticsProvider, repositoryProvider, getGoogleAdIdProvider, norrilorServiceProvider, buildInfoProviderProvider, carConnectionStateProviderProvider, accessibilityStateProviderProvider, consentInfoProviderProvider, ioDispatcherProvider, applicationScopeProvider);
  }

  // Only the last two inputs are renamed here, to dispatcher and externalScope. No two of the ten
  // parameters share a declared type.
  public static AnalyticsTrackingUseCase newInstance(AnalyticsHelper analyticsHelper,
      UserProfileRepository userProfileRepository, GetGoogleAdId getGoogleAdId,
      SessionManager norrilorService, BuildInfoProvider buildInfoProvider,
      SessionTrackerApi carConnectionStateProvider, AnalyticsTrackerApi accessibilityStateProvider,
      ConsentState consentInfoProvider, CoroutineDispatcher dispatcher,
      CoroutineScope externalScope) {
    return new AnalyticsTrackingUseCase(analyticsHelper, userProfileRepository, getGoogleAdId, norrilorService, buildInfoProvider, carConnectionStateProvider, accessibilityStateProvider, consentInfoProvider, dispatcher, externalScope);
  }
}
