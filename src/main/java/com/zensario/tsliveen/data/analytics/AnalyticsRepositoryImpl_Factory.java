/*
 * Builds AnalyticsRepositoryImpl from a Tealium tracker, a Gson serializer and an
 * AnalyticsEventsLocalLogger. create() stores the three providers. get() resolves them in that
 * order and hands them to newInstance(), which passes them straight to the constructor. The
 * singleton scope appears only as annotation metadata.
 */
package com.zensario.tsliveen.data.analytics;

import com.google.gson.Gson;
import com.tealium.library.Tealium;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsRepositoryImpl_Factory implements Factory<AnalyticsRepositoryImpl> {
  private final Provider<Tealium> tealiumProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsEventsLocalLogger> analyticsEventsLocalLoggerProvider;

  public AnalyticsRepositoryImpl_Factory(Provider<Tealium> tealiumProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsEventsLocalLogger> analyticsEventsLocalLoggerProvider) {
    this.tealiumProvider = tealiumProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsEventsLocalLoggerProvider = analyticsEventsLocalLoggerProvider;
  }

  @Override
  public AnalyticsRepositoryImpl get() {
    // All three providers are resolved again on each call and a new repository is constructed. The
    // singleton annotation does not make this method reuse an earlier result.
    return newInstance(tealiumProvider.get(), gsonProvider.get(), analyticsEventsLocalLoggerProvider.get());
  }

  public static AnalyticsRepositoryImpl_Factory create(Provider<Tealium> tealiumProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsEventsLocalLogger> analyticsEventsLocalLoggerProvider) {
    return new AnalyticsRepositoryImpl_Factory(tealiumProvider, gsonProvider, analyticsEventsLocalLoggerProvider);
  }

  // Argument order tealium, gson, logger matches the constructor. Being public and static, this
  // lets callers that already hold the objects build the repository without providers.
  public static AnalyticsRepositoryImpl newInstance(Tealium tealium, Gson gson,
      AnalyticsEventsLocalLogger analyticsEventsLocalLogger) {
    return new AnalyticsRepositoryImpl(tealium, gson, analyticsEventsLocalLogger);
  }
}
