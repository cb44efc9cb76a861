/*
 * Dagger factory for LiveGamesNavGraph: each get() takes a Context from the held provider, which
 * the metadata qualifies as the application context, and constructs a new graph, because no scope
 * is set.
 */
package app.di6;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationContextFactory implements Factory<LiveGamesNavGraph> {
  public final Provider<Context> contextProvider;

  public ApplicationContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveGamesNavGraph get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Only wraps the provider; no Context is requested until get() runs.
   */
  public static ApplicationContextFactory create(Provider<Context> contextProvider) {
    return new ApplicationContextFactory(contextProvider);
  }

  public static LiveGamesNavGraph newInstance(Context context) {
    return new LiveGamesNavGraph(context);
  }
}
