/*
 * Dagger factory that builds an AnalyticsHelperImpl from four dependencies: a Tealium instance, a
 * Gson, an AnalyticsEventsLocalLogger and the application Context. get() reads all four providers
 * on every call and passes them in the same order to the helper's constructor.
 */
package com.velvatix.mobile.core.analytics;

import android.content.Context;

import com.google.gson.Gson;
import com.tealium.library.Tealium;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Only the Context carries a qualifier (ApplicationContext); Tealium, Gson and the logger are
 * resolved by type alone.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TealiumEventTracker_Factory implements Factory<AnalyticsHelperImpl> {
  public final Provider<Tealium> tealiumProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * Supplies the local logger, which DataLayerMapper_Factory can create without dependencies.
   */
  public final Provider<AnalyticsEventsLocalLogger> analyticsEventsLocalLoggerProvider;

  public final Provider<Context> contextProvider;

  public TealiumEventTracker_Factory(Provider<Tealium> tealiumProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsEventsLocalLogger> analyticsEventsLocalLoggerProvider,
      Provider<Context> contextProvider) {
    this.tealiumProvider = tealiumProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsEventsLocalLoggerProvider = analyticsEventsLocalLoggerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsHelperImpl get() {
    // A new AnalyticsHelperImpl is created on every call, because this class stores no instance
    // despite the Singleton metadata.
    return newInstance(tealiumProvider.get(), gsonProvider.get(), analyticsEventsLocalLoggerProvider.get(), contextProvider.get());
  }

  public static TealiumEventTracker_Factory create(Provider<Tealium> tealiumProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsEventsLocalLogger> analyticsEventsLocalLoggerProvider,
      Provider<Context> contextProvider) {
    return new TealiumEventTracker_Factory(tealiumProvider, gsonProvider, analyticsEventsLocalLoggerProvider, contextProvider);
  }

  /**
   * Argument order is fixed: tealium, gson, local logger, context, matching the
   * AnalyticsHelperImpl constructor.
   */
  public static AnalyticsHelperImpl newInstance(Tealium tealium, Gson gson,
      AnalyticsEventsLocalLogger analyticsEventsLocalLogger, Context context) {
    return new AnalyticsHelperImpl(tealium, gson, analyticsEventsLocalLogger, context);
  }
}
