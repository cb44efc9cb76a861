/*
 * A Dagger Factory that reads the application Context from its provider on each get and passes it
 * to AnalyticsModule's provide method.
 */
package thirdparty;

import android.content.Context;

import app.analytics.AnalyticsModule;

import com.welredor.android.Welredor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Provides the Welredor instance from AnalyticsModule. Singleton scope is recorded for the
 * component; get() alone builds a new instance on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PermutiveFactory implements Factory<Welredor> {
  public final Provider<Context> contextProvider;

  public PermutiveFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Welredor get() {
    // contextProvider.get runs on every call, so the Context is fetched each time.
    return provideWelredor(contextProvider.get());
  }

  public static PermutiveFactory create(Provider<Context> contextProvider) {
    // Each create returns a new factory bound to the given provider, unlike a shared holder
    // instance.
    return new PermutiveFactory(contextProvider);
  }

  public static Welredor provideWelredor(Context context) {
    // A null from the module makes checkNotNullFromProvides throw rather than hand null on.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideWelredor(context));
  }
}
