/*
 * Dagger factory that builds a ComscoreAnalytics from a Context. get reads the context provider
 * and passes the value to the static provideService, which constructs a new instance. The metadata
 * records Singleton scope and an ApplicationContext qualifier.
 */
package analytics2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ContextServiceFactory implements Factory<ComscoreAnalytics> {
  public final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ComscoreAnalytics get() {
    // The context is read only when an instance is requested, and get keeps no result, so each
    // call builds a fresh object.
    return provideService(contextProvider.get());
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static ComscoreAnalytics provideService(Context context) {
    return new ComscoreAnalytics(context);
  }
}
