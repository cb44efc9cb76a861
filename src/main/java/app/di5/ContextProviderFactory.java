/*
 * Builds EvvaNorNavGraph objects for dependency injection: get() takes a Context from the held
 * provider and hands it to the static provide method, which calls the constructor directly, and
 * create wraps a given provider in a new factory. The provider is read on every get() call, so
 * each instance receives whatever Context the provider supplies at that moment.
 */
package app.di5;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for EvvaNorNavGraph from the application Context. It is unscoped, so every
 * get() builds a new instance.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
public final class ContextProviderFactory implements Factory<EvvaNorNavGraph> {
  public final Provider<Context> contextProvider;

  public ContextProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EvvaNorNavGraph get() {
    return provide(contextProvider.get());
  }

  public static ContextProviderFactory create(Provider<Context> contextProvider) {
    return new ContextProviderFactory(contextProvider);
  }

  public static EvvaNorNavGraph provide(Context context) {
    return new EvvaNorNavGraph(context);
  }
}
