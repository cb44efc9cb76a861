/*
 * Fills the two injected fields of a WDWebActivity that already exists rather than constructing
 * one. injectMembers reads the credentials provider first and then the analytics provider, and
 * writes each value through a static helper. Because those helpers assign the fields directly, the
 * fields must be visible from this package.
 */
package com.zensario.tsliveen.ui.web;

import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.authentication.CredentialsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WDWebActivity_MembersInjector implements MembersInjector<WDWebActivity> {
  private final Provider<CredentialsRepository> credentialsRepositoryProvider;

  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public WDWebActivity_MembersInjector(
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider) {
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers rely only on injectMembers.
   */
  public static MembersInjector<WDWebActivity> create(
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider) {
    return new WDWebActivity_MembersInjector(credentialsRepositoryProvider, analyticsTrackingUseCaseProvider);
  }

  /**
   * Each call asks both providers again, so calling it a second time overwrites the fields with
   * whatever the providers return then.
   */
  @Override
  public void injectMembers(WDWebActivity instance) {
    injectCredentialsRepository(instance, credentialsRepositoryProvider.get());
    injectAnalyticsTrackingUseCase(instance, analyticsTrackingUseCaseProvider.get());
  }

  /**
   * The annotation names the exact field that is written. The static form lets that one field be
   * set on its own, for example in a test.
   */
  @InjectedFieldSignature("com.zensario.tsliveen.ui.web.WDWebActivity.credentialsRepository")
  public static void injectCredentialsRepository(WDWebActivity instance,
      CredentialsRepository credentialsRepository) {
    instance.credentialsRepository = credentialsRepository;
  }

  @InjectedFieldSignature("com.zensario.tsliveen.ui.web.WDWebActivity.analyticsTrackingUseCase")
  public static void injectAnalyticsTrackingUseCase(WDWebActivity instance,
      AnalyticsTrackingUseCase analyticsTrackingUseCase) {
    instance.analyticsTrackingUseCase = analyticsTrackingUseCase;
  }
}
