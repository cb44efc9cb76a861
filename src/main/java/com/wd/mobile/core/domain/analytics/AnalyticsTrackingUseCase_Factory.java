/*
 * Supplies AnalyticsTrackingUseCase objects to Dagger by keeping one Provider for each of the nine
 * constructor arguments and resolving them only when an instance is requested. create or the
 * constructor stores the providers. get then pulls one value from every provider and passes them
 * to newInstance in constructor order. Because the providers are read at get time rather than at
 * construction, dependencies such as the advertising-id and Android Auto use cases are not asked
 * for until get runs.
 */
package com.wd.mobile.core.domain.analytics;

import android.content.Context;

import com.wd.mobile.core.domain.aaid.usecase.GoogleAdvertisementIdUseCase;
import com.wd.mobile.core.domain.analytics.repository.AnalyticsRepository;
import com.wd.mobile.core.domain.androidauto.AndroidAutoConnectionUseCase;
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider;
import com.wd.mobile.core.domain.sharepreference.usecase.GetEmailVerificationStatusUseCase;
import com.wd.mobile.core.domain.user.repository.UserProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * The scope metadata records a singleton binding. The qualifier list names the qualifiers carried
 * by the Context, CoroutineDispatcher and CoroutineScope dependencies.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.wd.mobile.core.di.Dispatcher",
    "com.wd.mobile.core.di.ApplicationScope"
})
@DaggerGenerated
public final class AnalyticsTrackingUseCase_Factory implements Factory<AnalyticsTrackingUseCase> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider;

  private final Provider<GetEmailVerificationStatusUseCase> getEmailVerificationStatusUseCaseProvider;

  private final Provider<AndroidAutoConnectionUseCase> androidAutoConnectionUseCaseProvider;

  private final Provider<Context> contextProvider;

  // Despite its name, this field is a Provider that yields a ConsentInfoProvider, not the consent
  // source itself, so get must call get on it.
  private final Provider<ConsentInfoProvider> consentInfoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  // All nine arguments are stored as given, with no null checks, so a missing provider only
  // surfaces as an exception when get runs.
  public AnalyticsTrackingUseCase_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider,
      Provider<GetEmailVerificationStatusUseCase> getEmailVerificationStatusUseCaseProvider,
      Provider<AndroidAutoConnectionUseCase> androidAutoConnectionUseCaseProvider,
      Provider<Context> contextProvider, Provider<ConsentInfoProvider> consentInfoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.googleAdvertisementIdUseCaseProvider = googleAdvertisementIdUseCaseProvider;
    this.getEmailVerificationStatusUseCaseProvider = getEmailVerificationStatusUseCaseProvider;
    this.androidAutoConnectionUseCaseProvider = androidAutoConnectionUseCaseProvider;
    this.contextProvider = contextProvider;
    this.consentInfoProvider = consentInfoProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public AnalyticsTrackingUseCase get() {
    // Java evaluates arguments left to right, so the providers are resolved in field order, from
    // the analytics repository first to the external scope last. This order must stay aligned with
    // newInstance's parameters, since every value is passed purely by position.
    return newInstance(analyticsRepositoryProvider.get(), userProfileRepositoryProvider.get(), googleAdvertisementIdUseCaseProvider.get(), getEmailVerificationStatusUseCaseProvider.get(), androidAutoConnectionUseCaseProvider.get(), contextProvider.get(), consentInfoProvider.get(), dispatcherProvider.get(), externalScopeProvider.get());
  }

  public static AnalyticsTrackingUseCase_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<GoogleAdvertisementIdUseCase> googleAdvertisementIdUseCaseProvider,
      Provider<GetEmailVerificationStatusUseCase> getEmailVerificationStatusUseCaseProvider,
      Provider<AndroidAutoConnectionUseCase> androidAutoConnectionUseCaseProvider,
      Provider<Context> contextProvider, Provider<ConsentInfoProvider> consentInfoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new AnalyticsTrackingUseCase_Factory(analyticsRepositoryProvider, userProfileRepositoryProvider, googleAdvertisementIdUseCaseProvider, getEmailVerificationStatusUseCaseProvider, androidAutoConnectionUseCaseProvider, contextProvider, consentInfoProvider, dispatcherProvider, externalScopeProvider);
  }

  // Lets callers that already hold the nine values build the use case without any providers. The
  // argument order is the only contract with AnalyticsTrackingUseCase's constructor.
  public static AnalyticsTrackingUseCase newInstance(AnalyticsRepository analyticsRepository,
      UserProfileRepository userProfileRepository,
      GoogleAdvertisementIdUseCase googleAdvertisementIdUseCase,
      GetEmailVerificationStatusUseCase getEmailVerificationStatusUseCase,
      AndroidAutoConnectionUseCase androidAutoConnectionUseCase, Context context,
      ConsentInfoProvider consentInfoProvider, CoroutineDispatcher dispatcher,
      CoroutineScope externalScope) {
    return new AnalyticsTrackingUseCase(analyticsRepository, userProfileRepository, googleAdvertisementIdUseCase, getEmailVerificationStatusUseCase, androidAutoConnectionUseCase, context, consentInfoProvider, dispatcher, externalScope);
  }
}
