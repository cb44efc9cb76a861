/*
 * Dagger factory that builds a ReelsNavGraph from a Context. The qualifier metadata records that
 * the context comes from the application-context binding. The binding is unscoped, so every get
 * call creates a new graph.
 */
package app.navigation;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
@DaggerGenerated
public final class ContextFactory implements Factory<ReelsNavGraph> {
  public final Provider<Context> provider;

  public ContextFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public ReelsNavGraph get() {
    return newInstance(provider.get());
  }

  public static ContextFactory create(Provider<Context> provider) {
    return new ContextFactory(provider);
  }

  public static ReelsNavGraph newInstance(Context context) {
    return new ReelsNavGraph(context);
  }
}
