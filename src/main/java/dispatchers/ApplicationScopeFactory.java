/*
 * Dagger factory for the application-wide CoroutineScope. get() takes a dispatcher from
 * dispatcherProvider and passes it to CoroutineScopeModule. The dispatcher is qualified by
 * DispatcherQualifier, and the singleton scope metadata means the component is expected to cache
 * the scope.
 */
package dispatchers;

import app.di7.CoroutineScopeModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"scopes.CoroutineScopeQualifier", "dispatchers.DispatcherQualifier"})
@DaggerGenerated
public final class ApplicationScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ApplicationScopeFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Asks the provider for a dispatcher on every call, so each call builds a fresh scope.
    return provideApplicationScope(dispatcherProvider.get());
  }

  // Returns a new factory on each call, because each one holds its own provider.
  public static ApplicationScopeFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ApplicationScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope provideApplicationScope(CoroutineDispatcher dispatcher) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideCoroutineScope(dispatcher));
  }
}
