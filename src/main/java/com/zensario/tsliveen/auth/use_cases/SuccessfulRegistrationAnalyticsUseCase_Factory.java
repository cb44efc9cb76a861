/*
 * Builds SuccessfulRegistrationAnalyticsUseCase objects for Dagger from three providers: analytics
 * tracking, a branch repository and a coroutine dispatcher. create stores the providers in a new
 * factory. Each get call resolves all three providers and passes the results to newInstance, which
 * runs the constructor.
 */
package com.zensario.tsliveen.auth.use_cases;

import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase;
import com.wd.mobile.core.domain.branch.BranchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The empty scope entry records no scope for the built type. The single qualifier entry shows that
 * one dependency is bound under the Dispatcher qualifier.
 */
@ScopeMetadata
@QualifierMetadata("com.wd.mobile.core.di.Dispatcher")
@DaggerGenerated
public final class SuccessfulRegistrationAnalyticsUseCase_Factory implements Factory<SuccessfulRegistrationAnalyticsUseCase> {
  private final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  private final Provider<BranchRepository> branchRepositoryProvider;

  /**
   * Resolves the dispatcher bound with the Dispatcher qualifier rather than an unqualified one.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SuccessfulRegistrationAnalyticsUseCase_Factory(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<BranchRepository> branchRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.branchRepositoryProvider = branchRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SuccessfulRegistrationAnalyticsUseCase get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order.
    // Every call builds a fresh use case, because nothing is cached here.
    return newInstance(analyticsTrackingUseCaseProvider.get(), branchRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static SuccessfulRegistrationAnalyticsUseCase_Factory create(
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<BranchRepository> branchRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SuccessfulRegistrationAnalyticsUseCase_Factory(analyticsTrackingUseCaseProvider, branchRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Lets code that already holds the three dependencies build the use case directly, without going
   * through providers.
   */
  public static SuccessfulRegistrationAnalyticsUseCase newInstance(
      AnalyticsTrackingUseCase analyticsTrackingUseCase, BranchRepository branchRepository,
      CoroutineDispatcher ioDispatcher) {
    return new SuccessfulRegistrationAnalyticsUseCase(analyticsTrackingUseCase, branchRepository, ioDispatcher);
  }
}
