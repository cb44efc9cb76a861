/*
 * Supplies the Boolean marker that lists EvvaNorViewModel in Hilt's view model key set; get() and
 * isEnabled() both return the module's constant true, and create() returns one shared instance.
 */
package com.velvatix.mobile.ui.evvanor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class EvvaNorViewModelKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static EvvaNorViewModelKeySetFactory create() {
    return EvvaNorViewModelKeySetFactoryHolder.INSTANCE;
  }

  public static boolean isEnabled() {
    return EvvaNorViewModelModules.EvvaNorKeySetModule.provideKeySetEnabled();
  }

  /**
   * The nested holder class defers building that single instance until create() first reads it.
   */
  public static final class EvvaNorViewModelKeySetFactoryHolder {
    public static final EvvaNorViewModelKeySetFactory INSTANCE = new EvvaNorViewModelKeySetFactory();
  }
}
