/*
 * Supplies the key-set flag for StreamQualityViewModel by delegating to StreamQualityModule, so
 * get() always returns true.
 */
package com.velvatix.mobile.ui.settings.stream;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class StreamQualityKeySetFactory implements Factory<Boolean> {
  public static StreamQualityKeySetFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeySet() {
    return StreamQualityModule.StreamQualityViewModelKeySetModule.provideStreamQualityViewModelKey();
  }

  @Override
  public Boolean get() {
    return provideKeySet();
  }

  /**
   * The holder class defers building the single shared instance until instance() first reads it,
   * and class initialisation rules make that creation happen once.
   */
  public static final class InstanceHolder {
    public static final StreamQualityKeySetFactory INSTANCE = new StreamQualityKeySetFactory();
  }
}
