/*
 * Supplies the Boolean key-set marker for NativeFullscreenPlayerViewModel by calling
 * NativeFullscreenPlayerKeySetModule.provide, and shares one instance of the factory.
 */
package com.velvatix.mobile.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NativeFullscreenPlayerKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return computeKeySetValue();
  }

  public static NativeFullscreenPlayerKeySetFactory getInstance() {
    return NativeFullscreenPlayerKeySetFactoryInstanceHolder.INSTANCE;
  }

  /**
   * Always true, since provide returns the constant true.
   */
  public static boolean computeKeySetValue() {
    return NativeFullscreenPlayerViewModelModule.NativeFullscreenPlayerKeySetModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built on the first call to getInstance, and JVM class initialization
   * guarantees that happens once.
   */
  public static final class NativeFullscreenPlayerKeySetFactoryInstanceHolder {
    public static final NativeFullscreenPlayerKeySetFactory INSTANCE = new NativeFullscreenPlayerKeySetFactory();
  }
}
