/*
 * Builds MonitoringServiceImpl through its no-argument constructor. create hands out one shared
 * factory, and each get call constructs a new service.
 */
package com.zensario.tsliveen.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MonitoringServiceImpl_Factory implements Factory<MonitoringServiceImpl> {
  @Override
  public MonitoringServiceImpl get() {
    return newInstance();
  }

  public static MonitoringServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MonitoringServiceImpl newInstance() {
    return new MonitoringServiceImpl();
  }

  /**
   * The nested holder class is initialised only when create first reads INSTANCE. The JVM runs
   * that initialisation once, so every caller shares a single stateless factory.
   */
  public static final class InstanceHolder {
    private static final MonitoringServiceImpl_Factory INSTANCE = new MonitoringServiceImpl_Factory();

    private InstanceHolder() {}
  }
}
