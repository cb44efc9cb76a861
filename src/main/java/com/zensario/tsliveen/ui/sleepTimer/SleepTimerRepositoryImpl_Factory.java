/*
 * Supplies SleepTimerRepositoryImpl to Dagger with no dependencies. get() builds a fresh object on
 * each call, and the Singleton scope recorded in the metadata is what lets the component keep a
 * single copy.
 */
package com.zensario.tsliveen.ui.sleepTimer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SleepTimerRepositoryImpl_Factory implements Factory<SleepTimerRepositoryImpl> {
  @Override
  public SleepTimerRepositoryImpl get() {
    return newInstance();
  }

  public static SleepTimerRepositoryImpl_Factory create() {
    // The factory is stateless, so all callers share this one instance.
    return InstanceHolder.INSTANCE;
  }

  public static SleepTimerRepositoryImpl newInstance() {
    return new SleepTimerRepositoryImpl();
  }

  public static final class InstanceHolder {
    private static final SleepTimerRepositoryImpl_Factory INSTANCE = new SleepTimerRepositoryImpl_Factory();

    private InstanceHolder() {
    }
  }
}
