/*
 * Builds MainActivityConsentProvider objects for Dagger out of eleven dependencies, each held
 * behind its own Provider. The constructor and create only store those providers; get resolves all
 * eleven in a fixed order and passes the values to newInstance, which calls the
 * MainActivityConsentProvider constructor. Nothing is cached here, so every get call yields a new
 * object even though the class is tagged with the activity scope.
 */
package com.velvatix.mobile.utils;

import android.content.Context;

import app.services.ConsentState;

import com.velvatix.mobile.core.domain.usecase.BranchTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.ComScoreUseCase;
import com.velvatix.mobile.core.domain.usecase.NorrilorProfileSyncUseCase;
import com.velvatix.mobile.core.domain.usecase.StartWelredorUseCase;
import com.sourcepoint.cmplibrary.model.exposed.SpConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import storage.UserProfileRepository;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import session.UserPreferences;

/**
 * The scope and the three qualifier names are recorded for Dagger as metadata only; none of them
 * changes what get does.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ActivityContext",
    "com.velvatix.mobile.core.common.network.Dispatcher",
    "com.velvatix.mobile.core.common.network.di.ApplicationScope"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsentProviderFactory implements Factory<MainActivityConsentProvider> {
  // All eleven provider fields are public, final and set only by the constructor; get reads each
  // of them once per call.
  public final Provider<Context> contextProvider;

  public final Provider<SpConfig> spConfigProvider;

  public final Provider<ConsentState> consentRepositoryProvider;

  public final Provider<ComScoreUseCase> startComScoreProvider;

  public final Provider<NorrilorProfileSyncUseCase> startNorrilorUseCaseProvider;

  public final Provider<StartWelredorUseCase> startWelredorUseCaseProvider;

  public final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<BranchTrackingUseCase> startBranchUserTrackingUseCaseProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  // Storing the providers without calling them means no dependency is built until get runs, so a
  // failing provider surfaces there rather than at construction.
  public ConsentProviderFactory(Provider<Context> contextProvider,
      Provider<SpConfig> spConfigProvider, Provider<ConsentState> consentRepositoryProvider,
      Provider<ComScoreUseCase> startComScoreProvider,
      Provider<NorrilorProfileSyncUseCase> startNorrilorUseCaseProvider,
      Provider<StartWelredorUseCase> startWelredorUseCaseProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BranchTrackingUseCase> startBranchUserTrackingUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.spConfigProvider = spConfigProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.startComScoreProvider = startComScoreProvider;
    this.startNorrilorUseCaseProvider = startNorrilorUseCaseProvider;
    this.startWelredorUseCaseProvider = startWelredorUseCaseProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.startBranchUserTrackingUseCaseProvider = startBranchUserTrackingUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  // Each provider's get is called again on every call, so the result holds whatever each provider
  // hands out at that moment; the argument order must follow newInstance, for example the
  // dispatcher tenth and the coroutine scope eleventh.
  @Override
  public MainActivityConsentProvider get() {
    return newInstance(contextProvider.get(), spConfigProvider.get(), consentRepositoryProvider.get(), startComScoreProvider.get(), startNorrilorUseCaseProvider.get(), startWelredorUseCaseProvider.get(), userProfileRepositoryProvider.get(), userPreferencesProvider.get(), startBranchUserTrackingUseCaseProvider.get(), dispatcherProvider.get(), coroutineScopeProvider.get());
  }

  // Static form of the constructor, taking the same providers in the same order.
  public static ConsentProviderFactory create(Provider<Context> contextProvider,
      Provider<SpConfig> spConfigProvider, Provider<ConsentState> consentRepositoryProvider,
      Provider<ComScoreUseCase> startComScoreProvider,
      Provider<NorrilorProfileSyncUseCase> startNorrilorUseCaseProvider,
      Provider<StartWelredorUseCase> startWelredorUseCaseProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BranchTrackingUseCase> startBranchUserTrackingUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ConsentProviderFactory(contextProvider, spConfigProvider, consentRepositoryProvider, startComScoreProvider, startNorrilorUseCaseProvider, startWelredorUseCaseProvider, userProfileRepositoryProvider, userPreferencesProvider, startBranchUserTrackingUseCaseProvider, dispatcherProvider, coroutineScopeProvider);
  }

  // Takes already resolved values, letting code that holds the dependencies build the consent
  // provider without Provider wrappers; get also goes through here, so both paths construct it the
  // same way.
  public static MainActivityConsentProvider newInstance(Context context, SpConfig spConfig,
      ConsentState consentRepository, ComScoreUseCase startComScore,
      NorrilorProfileSyncUseCase startNorrilorUseCase, StartWelredorUseCase startWelredorUseCase,
      UserProfileRepository userProfileRepository, UserPreferences userPreferences,
      BranchTrackingUseCase startBranchUserTrackingUseCase, CoroutineDispatcher dispatcher,
      CoroutineScope scope) {
    return new MainActivityConsentProvider(context, spConfig, consentRepository, startComScore, startNorrilorUseCase, startWelredorUseCase, userProfileRepository, userPreferences, startBranchUserTrackingUseCase, dispatcher, scope);
  }
}
