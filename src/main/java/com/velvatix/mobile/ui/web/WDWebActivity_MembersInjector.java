/*
 * Sets WDWebActivity's three injected fields from providers. The constructor or create captures
 * one provider per dependency. injectMembers then reads each provider in a fixed order (auth
 * repository, tracking use case, logger) and hands each value to its own static setter. Values
 * pass through as returned, null included.
 */
package com.velvatix.mobile.ui.web;

import com.velvatix.mobile.auth.AuthRepository;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;

import app.services.AppLogger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Writes WDWebActivity's fields directly, so those fields cannot be private. Each
 * InjectedFieldSignature string must name the real field, and renaming a field means updating its
 * string.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WDWebActivity_MembersInjector implements MembersInjector<WDWebActivity> {
  // The field names differ from the types: this provider yields the AuthRepository written into
  // credentialsRepository.
  public final Provider<AuthRepository> credentialsRepositoryProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  // Supplies the AppLogger that ends up in WDWebActivity.monitoringService.
  public final Provider<AppLogger> monitoringServiceProvider;

  // Stores the providers as given without calling them; nothing is resolved until injectMembers
  // runs.
  public WDWebActivity_MembersInjector(Provider<AuthRepository> credentialsRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AppLogger> monitoringServiceProvider) {
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
  }

  // Factory entry point equivalent to the constructor; each call returns a new injector.
  public static MembersInjector<WDWebActivity> create(
      Provider<AuthRepository> credentialsRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<AppLogger> monitoringServiceProvider) {
    return new WDWebActivity_MembersInjector(credentialsRepositoryProvider, analyticsTrackingUseCaseProvider, monitoringServiceProvider);
  }

  @Override
  public void injectMembers(WDWebActivity instance) {
    // Every injection pulls a value from each provider. Whether that value is shared with other
    // callers depends on the binding's scope, not on this class.
    injectCredentialsRepository(instance, credentialsRepositoryProvider.get());
    // If this get() throws, credentialsRepository is already set and monitoringService is not, so
    // a failed injection can leave the activity partly filled.
    injectAnalyticsTrackingUseCase(instance, analyticsTrackingUseCaseProvider.get());
    injectMonitoringService(instance, monitoringServiceProvider.get());
  }

  // The static inject methods can be called alone, which sets one field without touching the
  // others.
  @InjectedFieldSignature("com.velvatix.mobile.ui.web.WDWebActivity.credentialsRepository")
  public static void injectCredentialsRepository(WDWebActivity instance,
      AuthRepository credentialsRepository) {
    // A plain assignment: it replaces any earlier value, including one set by a previous
    // injectMembers call.
    instance.credentialsRepository = credentialsRepository;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.web.WDWebActivity.analyticsTrackingUseCase")
  public static void injectAnalyticsTrackingUseCase(WDWebActivity instance,
      AnalyticsTrackingUseCase analyticsTrackingUseCase) {
    instance.analyticsTrackingUseCase = analyticsTrackingUseCase;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.web.WDWebActivity.monitoringService")
  public static void injectMonitoringService(WDWebActivity instance,
      AppLogger monitoringService) {
    instance.monitoringService = monitoringService;
  }
}
