/*
 * Dagger factory that builds a RelativeDayFormatter from a Context and a DateFormatter. get reads
 * both providers and passes the values to the static provideConfig, which constructs a new
 * formatter. The metadata records Singleton scope and an ApplicationContext qualifier.
 */
package app.evvanor;

import android.content.Context;

import app.config.DateFormatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ContextConfigFactory implements Factory<RelativeDayFormatter> {
  public final Provider<Context> contextProvider;

  public final Provider<DateFormatter> configProvider;

  public ContextConfigFactory(Provider<Context> contextProvider,
      Provider<DateFormatter> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RelativeDayFormatter get() {
    // The context provider is read before the DateFormatter provider, and get caches nothing, so
    // every call yields a new formatter.
    return provideConfig(contextProvider.get(), configProvider.get());
  }

  public static ContextConfigFactory create(Provider<Context> contextProvider,
      Provider<DateFormatter> configProvider) {
    return new ContextConfigFactory(contextProvider, configProvider);
  }

  public static RelativeDayFormatter provideConfig(Context context, DateFormatter config) {
    return new RelativeDayFormatter(context, config);
  }
}
