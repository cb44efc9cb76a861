/*
 * Supplies AnalyticsEventsLocalLogger, built with no arguments, through a single shared factory;
 * every get() returns a new logger rather than a cached one.
 */
package com.zensario.tsliveen.data.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsEventsLocalLogger_Factory implements Factory<AnalyticsEventsLocalLogger> {
  @Override
  public AnalyticsEventsLocalLogger get() {
    return newInstance();
  }

  public static AnalyticsEventsLocalLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsEventsLocalLogger newInstance() {
    return new AnalyticsEventsLocalLogger();
  }

  public static final class InstanceHolder {
    /**
     * The nested holder delays creating this factory until create() first touches it, and JVM
     * class initialisation makes sure only one instance exists across threads.
     */
    private static final AnalyticsEventsLocalLogger_Factory INSTANCE = new AnalyticsEventsLocalLogger_Factory();

    private InstanceHolder() {
    }
  }
}
