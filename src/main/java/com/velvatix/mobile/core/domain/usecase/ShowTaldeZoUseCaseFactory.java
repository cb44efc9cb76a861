/*
 * Constructs ShowTaldeZoUseCase for Dagger from a TrackingConfig2, UserPreferences, the
 * application CoroutineScope and the IO CoroutineDispatcher. Unlike the other use-case factories,
 * the scope comes before the dispatcher here, and the qualifier metadata lists them in that order.
 * get() resolves the four providers and passes them through newInstance to the constructor. The
 * binding is unscoped, so each injection receives a new use case.
 */
package com.velvatix.mobile.core.domain.usecase;

import app.analytics.api.TrackingConfig2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import session.UserPreferences;

@ScopeMetadata
@QualifierMetadata({
    "com.velvatix.mobile.core.common.network.di.ApplicationScope",
    "com.velvatix.mobile.core.common.network.Dispatcher"
})
@DaggerGenerated
public final class ShowTaldeZoUseCaseFactory implements Factory<ShowTaldeZoUseCase> {
  // Supplies the TrackingConfig2, which is the first constructor argument.
  public final Provider<TrackingConfig2> messageRepositoryProvider;

  // Supplies the UserPreferences, which is passed second.
  public final Provider<UserPreferences> eventSenderProvider;

  public final Provider<CoroutineScope> applicationScopeProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ShowTaldeZoUseCaseFactory(Provider<TrackingConfig2> messageRepositoryProvider,
      Provider<UserPreferences> eventSenderProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ShowTaldeZoUseCase get() {
    // The order is message repository, event sender, scope, then dispatcher. It must match both
    // newInstance and the constructor.
    return newInstance(messageRepositoryProvider.get(), eventSenderProvider.get(), applicationScopeProvider.get(), ioDispatcherProvider.get());
  }

  public static ShowTaldeZoUseCaseFactory create(
      Provider<TrackingConfig2> messageRepositoryProvider,
      Provider<UserPreferences> eventSenderProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ShowTaldeZoUseCaseFactory(messageRepositoryProvider, eventSenderProvider, applicationScopeProvider, ioDispatcherProvider);
  }

  // The parameter names end in Provider but hold plain values. The CoroutineScope and
  // CoroutineDispatcher are different types, so the third and fourth positions cannot be swapped
  // silently.
  public static ShowTaldeZoUseCase newInstance(TrackingConfig2 messageRepositoryProvider,
      UserPreferences eventSenderProvider, CoroutineScope applicationScopeProvider,
      CoroutineDispatcher ioDispatcherProvider) {
    return new ShowTaldeZoUseCase(messageRepositoryProvider, eventSenderProvider, applicationScopeProvider, ioDispatcherProvider);
  }
}
