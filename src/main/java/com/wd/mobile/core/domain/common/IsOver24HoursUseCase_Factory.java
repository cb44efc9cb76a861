/*
 * Supplies IsOver24HoursUseCase objects, which need no dependencies, so one shared factory serves
 * every caller.
 */
package com.wd.mobile.core.domain.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IsOver24HoursUseCase_Factory implements Factory<IsOver24HoursUseCase> {
  @Override
  public IsOver24HoursUseCase get() {
    return newInstance();
  }

  public static IsOver24HoursUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsOver24HoursUseCase newInstance() {
    return new IsOver24HoursUseCase();
  }

  /**
   * This holder class defers building the shared factory until create first touches it, and JVM
   * class initialisation makes that creation happen once.
   */
  public static final class InstanceHolder {
    private static final IsOver24HoursUseCase_Factory INSTANCE = new IsOver24HoursUseCase_Factory();

    private InstanceHolder() {}
  }
}
