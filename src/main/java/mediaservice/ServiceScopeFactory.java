/*
 * Dagger factory for the service's CoroutineScope. get() takes the qualified dispatcher from its
 * provider and passes it to PlayerModule.provideCoroutineScope, and it rejects a null result. The
 * qualifier metadata lists the scope qualifier and the dispatcher qualifier that this binding
 * involves.
 */
package mediaservice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import player.di.PlayerModule;

/**
 * The service's coroutine scope from {@link PlayerModule#provideCoroutineScope}.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata({"scopes.ServiceScope", "dispatchers.DispatcherQualifier"})
@DaggerGenerated
public final class ServiceScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ServiceScopeFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideServiceScope(dispatcherProvider.get());
  }

  public static ServiceScopeFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ServiceScopeFactory(dispatcherProvider);
  }

  // Named provideServiceScope, but it delegates to the module's provideCoroutineScope.
  public static CoroutineScope provideServiceScope(CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.provideCoroutineScope(dispatcher));
  }
}
