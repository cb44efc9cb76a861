/*
 * Builds SubscriptionUpdater objects from a MediaItemProvider, a coroutine scope and a dispatcher.
 * The qualifier metadata records that the scope and dispatcher are qualified bindings. get()
 * resolves each provider once, in field order, and passes the values to newInstance, which
 * constructs a new updater every call. create() only wraps the providers, so nothing is resolved
 * until get() runs.
 */
package com.velvatix.mobile.core.audio.listeners;

import com.velvatix.mobile.core.audio.session.MediaItemProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata({
    "com.velvatix.mobile.core.common.network.di.ServiceScope",
    "com.velvatix.mobile.core.common.network.Dispatcher"
})
@DaggerGenerated
public final class SubscriptionUpdaterFactory implements Factory<SubscriptionUpdater> {
  // A Provider of a MediaItemProvider: get() unwraps one level, and the updater receives the
  // MediaItemProvider itself, not this Provider.
  public final Provider<MediaItemProvider> mediaItemProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public SubscriptionUpdaterFactory(Provider<MediaItemProvider> mediaItemProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.mediaItemProvider = mediaItemProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SubscriptionUpdater get() {
    // Arguments are evaluated left to right, so if an earlier provider throws, later ones are not
    // called.
    return newInstance(mediaItemProvider.get(), coroutineScopeProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionUpdaterFactory create(Provider<MediaItemProvider> mediaItemProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SubscriptionUpdaterFactory(mediaItemProvider, coroutineScopeProvider, dispatcherProvider);
  }

  // There is no null check here; each argument goes to the constructor as passed.
  public static SubscriptionUpdater newInstance(MediaItemProvider mediaItemProvider, CoroutineScope coroutineScope,
      CoroutineDispatcher dispatcher) {
    return new SubscriptionUpdater(mediaItemProvider, coroutineScope, dispatcher);
  }
}
