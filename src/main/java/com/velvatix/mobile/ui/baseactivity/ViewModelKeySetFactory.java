/*
 * Serves the key-set marker for BaseActivityViewModel as a factory. It forwards to the key-set
 * module's provideKeySet, which returns true, and boxes that value in get().
 */
package com.velvatix.mobile.ui.baseactivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySet();
  }

  public static ViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeySet() {
    return BaseActivityViewModelModule.ViewModelKeySetModule.provideKeySet();
  }

  /**
   * Holder idiom: the single shared factory is built the first time InstanceHolder is touched,
   * which create() does. The factory holds no state, so one instance serves every caller.
   */
  public static final class InstanceHolder {
    public static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();
  }
}
