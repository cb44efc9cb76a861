/*
 * Supplies BuildVersionCheckerImpl, which needs no dependencies, through one shared factory:
 * create() returns that factory, and each get() builds a new checker through newInstance().
 */
package com.zensario.tsliveen.common.deviceinfo;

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
public final class BuildVersionCheckerImpl_Factory implements Factory<BuildVersionCheckerImpl> {
  @Override
  public BuildVersionCheckerImpl get() {
    return newInstance();
  }

  public static BuildVersionCheckerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildVersionCheckerImpl newInstance() {
    return new BuildVersionCheckerImpl();
  }

  public static final class InstanceHolder {
    /**
     * Kept in a nested class so the JVM creates it once, lazily, on the first create() call; class
     * initialisation makes that one-time creation thread-safe.
     */
    private static final BuildVersionCheckerImpl_Factory INSTANCE = new BuildVersionCheckerImpl_Factory();

    private InstanceHolder() {
    }
  }
}
