/*
 * Dagger factory for an AnalyticsEventsLocalLogger, which needs no dependencies. Every get()
 * creates a new logger, while create() hands out one shared factory.
 */
package com.velvatix.mobile.core.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataLayerMapper_Factory implements Factory<AnalyticsEventsLocalLogger> {
  @Override
  public AnalyticsEventsLocalLogger get() {
    return newInstance();
  }

  public static DataLayerMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsEventsLocalLogger newInstance() {
    return new AnalyticsEventsLocalLogger();
  }

  /**
   * The holder class is initialized on first access, so the shared factory is created only when
   * create() first runs.
   */
  public static final class InstanceHolder {
    public static final DataLayerMapper_Factory INSTANCE = new DataLayerMapper_Factory();
  }
}
